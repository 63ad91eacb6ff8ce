/*
 * Lets a user enter a phone number, request an activation code for it and, after ticking the
 * agreement, move on to PasswordActivity to set a password. Clicks route through onClick by view
 * id. The rule text opens ConsentAgreementActivity, the get-code button checks the number and
 * posts the code request, and the next button validates number, code and checkbox before passing
 * them along. A successful code request starts a TimeCount that keeps the get-code button
 * unclickable and shows the seconds left. onDestroy cancels that countdown.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.android.observables.AndroidObservable;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These keys name the extras that PasswordActivity reads in onCreate. STR_REGISTER is the
     * value of STR_PASSWORD_TYPE that selects its registration path.
     */
    public static final String STR_PHONE_NUMBER = "phoneNumber";
    public static final String STR_ACTIVATION_CODE = "activationCode";
    public static final String STR_PASSWORD_TYPE = "password_type";
    public static final String STR_REGISTER = "register";

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @InjectView(R.id.et_activation_code)
    EditText mEtActivationCode;
    @InjectView(R.id.get_activation_code)
    Button mBtnGetActivationCode;
    @InjectView(R.id.cb_agree)
    CheckBox mCbAgree;
    @InjectView(R.id.vaccine_rule)
    TextView mTvVaccineRule;
    @InjectView(R.id.next)
    Button mBtnNext;

    /**
     * The countdown lasts 60 000 ms and ticks every 1000 ms, giving about 60 updates of the button
     * label.
     */
    private static final int MILLIS_IN_FUTURE = 60 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    private Dialog mDialog = null;

    private static final String TAG = RegisterActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);

        mCustomToolbar.setTitle(R.string.register);
        setSupportActionBar(mCustomToolbar);
    }

    @Override
    @OnClick({ R.id.get_activation_code, R.id.next, R.id.cb_agree, R.id.vaccine_rule })
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.vaccine_rule:
                Intent intent = new Intent(RegisterActivity.this, ConsentAgreementActivity.class);
                startActivity(intent);
                break;

            case R.id.get_activation_code:
                handleGetActivation();
                break;

            case R.id.next:
                handleNextConfirm();
                break;

            default:
                break;
        }
    }

    private void handleGetActivation() {
        // The number is checked before any request, so an invalid number never reaches the
        // service.
        if (!Util.isMobilePhoneNum(mEtPhoneNumber.getText().toString())) { // 电话号码不符合规定
            Toast.makeText(this, R.string.register_number_error_toast, Toast.LENGTH_SHORT).show();
        } else {
            getActivationCode();
        }
    }

    private void getActivationCode() {
        // Both the success and error handlers call stopLoading, so the loading state ends either
        // way.
        showLoading();
        PfizerService pfizerService = Pfizer.getPfizerService();

        subscription = AndroidObservable.bindActivity(this,
                pfizerService.postActivationCode(mEtPhoneNumber.getText().toString()))
                .subscribe(result -> {
                    stopLoading();
                    // A new timer starts only after the server accepts the request. A failed
                    // request leaves the button clickable for another try.
                    mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                    mTimeCount.start();
                    Toast.makeText(mContext, R.string.send_activation_code_success,
                            Toast.LENGTH_SHORT)
                            .show();
                }, e -> {
                    stopLoading();
                    try {
                        L.d(URLDecoder.decode(e.getMessage(), "UTF-8"));
                        String msg = URLDecoder.decode(e.toString(), "UTF-8");
                        // As in PasswordActivity, only the text from the last space onward is
                        // shown. A null message or text without a space lands in the catch and
                        // shows the generic error.
                        msg = msg.substring(msg.lastIndexOf(" "));
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    } catch (UnsupportedEncodingException | RuntimeException x) {
                        // A failure without a readable text is still told.
                        x.printStackTrace();
                        Toast.makeText(mContext, R.string.get_activation_code_error, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Checks the number, then a non-empty code, then the agreement box, and toasts only the first
     * failure.
     */
    private void handleNextConfirm() {
        if (!Util.isMobilePhoneNum(mEtPhoneNumber.getText().toString())) { // 电话号码不符合规定
            Toast.makeText(this, R.string.register_number_error_toast, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtActivationCode.getText().toString())) {
            Toast.makeText(this, R.string.activation_code_error, Toast.LENGTH_SHORT).show();
        } else if (!mCbAgree.isChecked()) {
            // 没有选择“已阅读注册协议”
            Toast.makeText(this, R.string.please_checked_vaccine_rule, Toast.LENGTH_SHORT).show();
        } else {
            startToNext();
        }
    }

    private void startToNext() {
        Bundle bundle = new Bundle();
        bundle.putString(STR_PHONE_NUMBER, mEtPhoneNumber.getText().toString());
        bundle.putString(STR_ACTIVATION_CODE, mEtActivationCode.getText().toString());
        // Marks the hand-off as a registration, so PasswordActivity posts a new account instead of
        // a password reset.
        bundle.putString(STR_PASSWORD_TYPE, STR_REGISTER);

        Intent intent = new Intent(RegisterActivity.this, PasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The running countdown, stopped with the screen.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeCount stays null until a code request succeeds. Cancelling stops ticks from
        // reaching the button of a destroyed screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * An inner class so its callbacks can reach the activity's get-code button and resources.
     */
    public class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is kept unclickable on every tick. The seconds come from integer
            // division, so 59 500 ms left shows 59 followed by the time_second text.
            mBtnGetActivationCode.setClickable(false);
            mBtnGetActivationCode
                    .setText((millisUntilFinished / COUNT_DOWN_INTERVAL) + getResources()
                            .getString(R.string.time_second));
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the label changes to the again text and the button accepts
            // clicks.
            mBtnGetActivationCode.setText(R.string.get_activation_code_again);
            mBtnGetActivationCode.setClickable(true);
        }
    }

}
