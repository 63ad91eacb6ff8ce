/*
 * Lets a user type up to 300 characters of feedback and send it to the server. initView sets up
 * the toolbar, a length filter and a live character counter. onClick rejects empty text; otherwise
 * it hides the keyboard and shows a loading dialog. It then fetches an auth token and posts the
 * text, closing the screen on success and staying open with an error toast on failure.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;

    @InjectView(R.id.et_feedback)
    EditText mEtFeedback;

    @InjectView(R.id.tv_check_text_number)
    TextView mTvCheckTextNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run after setContentView, because the injector looks the ids up in the layout just
        // set.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mCustomToolbar.setTitle(R.string.feedback_info);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        //设置输入框可输入最大字数为300
        InputFilter[] filters = {new InputFilter.LengthFilter(300)};
        // Typing or pasting beyond the limit is cut off. A 350-character paste into an empty field
        // keeps the first 300.
        mEtFeedback.setFilters(filters);
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including truncation by the filter. Five characters give
                // "5", formatted into feedback_text_number.
                mTvCheckTextNumber.setText(String.format(getString(R.string.feedback_text_number), s.length() + ""));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
    	// Only a zero-length text is refused; any other content goes on to submission.
    	if (mEtFeedback.getText().toString().length() == 0) {
			Toast.makeText(mContext, getString(R.string.message_feedback_info_null), Toast.LENGTH_LONG).show();
			mEtFeedback.requestFocus();
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEtFeedback.getWindowToken(), 0);
			
			PfizerService service = Pfizer.getPfizerService();
			showLoading(getString(R.string.message_submitting), false);
			// The token request comes first, and flatMap then posts the feedback with it. The text
			// is read when the token arrives, not at click time. Results are moved to the main
			// thread so the dialog, toasts and finish run on the UI thread.
			subscription = AndroidObservable
					.bindActivity(this, AccountAuthenticator.getAuthToken(mContext))
					.flatMap(token -> service.postFeedback(token, mEtFeedback.getText().toString())
							.observeOn(AndroidSchedulers.mainThread()))
					.subscribe(result -> {
						stopLoading();
						Toast.makeText(mContext, getString(R.string.message_submit_success), Toast.LENGTH_LONG).show();
						// Closes the screen only after a successful post.
						finish();
					}, e -> {
						L.d(e.toString());
						stopLoading();
						// On failure the screen stays open with the text intact, so the user can
						// submit again.
						Toast.makeText(mContext, getString(R.string.message_submit_failed), Toast.LENGTH_LONG).show();
					});
		}
    }
	

}
