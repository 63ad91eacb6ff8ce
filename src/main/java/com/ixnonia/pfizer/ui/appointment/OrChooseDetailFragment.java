/*
 * Shows one option's title and body with a submit button; submitting returns the option number to
 * the host activity as RESULT_OK and finishes it. Views are injected in onViewCreated, and the
 * arguments from newInstance are applied in onActivityCreated, which runs after it.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.R;

public class OrChooseDetailFragment extends Fragment {
    private static final String ARG_NUM = "com.ixnonia.pfizer.ui.appointment.arg_num";
    private static final String ARG_TITLE = "com.ixnonia.pfizer.ui.appointment.arg_title";
    private static final String ARG_BODY = "com.ixnonia.pfizer.ui.appointment.arg_body";

    private int mNum;
    private String mTitle;
    private String mBody;

    @InjectView(R.id.or_choose_title)
    TextView mTitleText;
    @InjectView(R.id.or_choose_body)
    TextView mBodyText;
    @InjectView(R.id.or_choose_submit)
    Button mSubmitButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_choose_or, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must come from newInstance; the views are already injected by onViewCreated at
        // this point.
        Bundle args = getArguments();
        mNum = args.getInt(ARG_NUM);
        mTitle = args.getString(ARG_TITLE);
        mBody = args.getString(ARG_BODY);
        mTitleText.setText(mTitle);
        mBodyText.setText(mBody);
        // The title fills the format argument of choose_submit_text.
        mSubmitButton.setText(getString(R.string.choose_submit_text, mTitle));
    }

    @OnClick(R.id.or_choose_submit)
    public void submit(View view) {
        Intent data = new Intent();
        // The caller reads the chosen number from this extra in its activity result.
        data.putExtra("com.ixnonia.pfizer.ui.appointment.selected", mNum);
        getActivity().setResult(Activity.RESULT_OK, data);
        // Finishing right after setResult hands the result to the activity that started this one
        // for a result.
        getActivity().finish();
    }


    public static OrChooseDetailFragment newInstance(int num, String title, String body) {
        OrChooseDetailFragment fragment = new OrChooseDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUM, num);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BODY, body);
        fragment.setArguments(args);
        return fragment;
    }
}
