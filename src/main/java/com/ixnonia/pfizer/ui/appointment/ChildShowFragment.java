/*
 * Shows the default child's name, age in months and avatar, and refreshes them when the
 * baby-change broadcast arrives. Views are bound in onCreateView, filled in onActivityCreated
 * (where the receiver is also created), and the receiver is registered in onResume and
 * unregistered in onDestroy. BindChildFragment places one instance into a container.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.utils.DateUtils;
import com.squareup.picasso.Picasso;

public class ChildShowFragment extends Fragment {

    private static final String  ARG_CHILD_ID = "child-id";


    @InjectView(R.id.child_avatar)
    RoundImageView mChildAvatarView;

    @InjectView(R.id.child_name)
    TextView mChildNameView;

    @InjectView(R.id.child_months)
    TextView mChildMonthsView;

    /**
     * Created in onActivityCreated, so it exists before onResume registers it; unregistered in
     * onDestroy.
     */
    BroadcastReceiver mBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_child, container, false);
        // The annotated fields stay null until this injection, so updateBabyInfo must not run
        // before onCreateView.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateBabyInfo();

        mBroadcastReceiver = new MyBroadCastReceiver();
    }


    /**
     * With no logged-in user info or no default child, nothing is written and the views keep their
     * previous contents.
     */
    public void updateBabyInfo() {
        if (AccountDataManager.getUserInfo(getActivity()) != null) {
            Child child = ChildRepository.getDefaultChild(getActivity());

            if (child != null) {
                mChildNameView.setText(child.getName());
                mChildMonthsView.setText(DateUtils.getChildMonths(child.getBirthDate()));

                // Picasso loads the picture asynchronously into the avatar view.
                Picasso.with(getActivity())
                        .load(child.getPic())
                        .into(mChildAvatarView);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixnonia.pfizer.baby_change");
        getActivity().registerReceiver(mBroadcastReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    public static ChildShowFragment newInstance() {
        ChildShowFragment fragment = new ChildShowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static void BindChildFragment(Context context, FragmentManager fm, int id) {
        // Anything already in the container, of any type, stops a new instance being added, which
        // avoids duplicates when the activity is recreated.
        Fragment fragment = fm.findFragmentById(id);

        if (fragment == null) {
            fragment = ChildShowFragment.newInstance();
            fm.beginTransaction().add(id, fragment).commit();
        }
    }

    /**
     * Declared as an inner class so onReceive can call updateBabyInfo on the enclosing fragment.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("HomeActivity","onRe");
            updateBabyInfo();
        }
    }
}
