/*
 * Runs the first step of password recovery: the user enters a mobile number, requests a
 * verification code, then moves on with both to PasswordActivity. Clicks arrive in onClick and
 * branch by view id. Requesting a code validates the number, shows a progress dialog and starts
 * GetActivationCodeTask. On success, its onPostExecute starts a TimeCount that keeps the request
 * button disabled for 60 seconds. mDialog and mTimeCount are shared by the click handlers, the
 * task and onDestroy.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.DialogUtils;
import com.ixnonia.pfizer.base.util.TextUtils;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;

/**
 * 忘记密码活动 <br/>
 * <br/>
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.custom_toolbar) CustomToolbar mCustomToolbar;
    @InjectView(R.id.et_phone_number) EditText mEtPhoneNumber;
    @InjectView(R.id.et_activation_code) EditText mEtActivationCode;
    @InjectView(R.id.get_activation_code) Button mBtnGetActivationCode;
    @InjectView(R.id.next) Button mBtnNext;
    @InjectView(R.id.have_register) TextView mTvHaveRegister;

    /**
     * Progress dialog for the running code request; GetActivationCodeTask dismisses it when the
     * request ends.
     */
    private Dialog mDialog = null;

    /**
     * startToNext sends these keys to PasswordActivity, with STR_PASSWORD_TYPE set to
     * STR_FORGET_PASSWORD.
     */
    public static final String STR_PHONE_NUMBER = "phoneNumber";
    public static final String STR_ACTIVATION_CODE = "activationCode";
    public static final String STR_PASSWORD_TYPE = "password_type";
    public static final String STR_FORGET_PASSWORD = "forget_password";

    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    /**
     * A 60-second countdown in one-second ticks before another code can be requested.
     */
    private static final int MILLIS_IN_FUTURE = 60*1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);

        mCustomToolbar.setTitle(R.string.forget_password);
        setSupportActionBar(mCustomToolbar);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTvHaveRegister.setOnClickListener(this);

        SpannableString spannableString = TextUtils.generalForegroundColorSpan(mTvHaveRegister.getText().toString(), getString(R.string.login));
        mTvHaveRegister.setText(spannableString);
    }

    /**
     * 按钮的点击事件
     * @param v v
     */
    @Override
    @OnClick({R.id.get_activation_code, R.id.next, R.id.have_register})
    public void onClick(View v) {
        switch (v.getId()) {
            //点击获取验证码
            case R.id.get_activation_code:
                handleGetActivation();
                break;
            //点击下一步确认
            case R.id.next:
                handleNextConfirm();
                break;
            //点击已注册，前往登录页面
            case R.id.have_register:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码功能
     */
    private void handleGetActivation() {
        // Only an 11-digit number starting with 1 is sent; anything else just shows a toast.
        if(isMobileNumber(mEtPhoneNumber.getText().toString())) {
            new GetActivationCodeTask(this).execute(mEtPhoneNumber.getText().toString());
            // The dialog is assigned right after execute. onPostExecute runs later on the main
            // thread, so mDialog is already set when the task dismisses it.
            mDialog = DialogUtils.showProgress(this);
        } else {
            Toast.makeText(this, R.string.register_number_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下一步
     */
    private void handleNextConfirm() {
        // The checks run in order, number first and then code, so only the first problem is
        // reported.
        if(!isMobileNumber(mEtPhoneNumber.getText().toString())) {
            Toast.makeText(this, R.string.register_number_error_toast, Toast.LENGTH_SHORT).show();
        } else if(android.text.TextUtils.isEmpty(mEtActivationCode.getText().toString())) {
            Toast.makeText(this, R.string.activation_code_error, Toast.LENGTH_SHORT).show();
        } else {
            startToNext();
        }
    }

    /**
     * 页面跳转
     */
    private void startToNext() {
        Bundle bundle = new Bundle();
        bundle.putString(STR_PHONE_NUMBER, mEtPhoneNumber.getText().toString());
        bundle.putString(STR_ACTIVATION_CODE, mEtActivationCode.getText().toString());
        bundle.putString(STR_PASSWORD_TYPE, STR_FORGET_PASSWORD);
        Intent intent = new Intent(this, PasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 判断手机号合法性
     * @param mobileNumber mobileNumber
     * @return boolean
     */
    public boolean isMobileNumber(String mobileNumber){
        // matches() requires the whole input to fit, so "13800138000" passes, while ten digits, a
        // leading 2 or surrounding spaces fail.
        Pattern p = Pattern.compile("1[0-9]{10}$");
        Matcher m = p.matcher(mobileNumber);
        return m.matches();
    }

    /**
     * The running countdown, stopped with the screen.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise update the
        // button of a destroyed screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * 倒计时
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { //计时完毕时触发
            mBtnGetActivationCode.setText(R.string.get_activation_code_again);
            // Makes the button usable again once the full interval has run.
            mBtnGetActivationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished){ //计时过程显示
            mBtnGetActivationCode.setClickable(false);
            // Integer division truncates, so 59999 ms shows as 59 followed by the seconds suffix.
            mBtnGetActivationCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.time_second));
        }
    }

    /**
     * Inner class, so it can reach mDialog and mTimeCount. Status 0 means the code was sent and 1
     * means the Retrofit call failed.
     */
    private class GetActivationCodeTask extends AsyncTask<String, Void, Integer> {
        Context context;

        GetActivationCodeTask(Context context) {
            this.context = context;
        }

        @Override protected Integer doInBackground(String ... params) {
            final String phoneNumber = params[0];
            final PfizerService service = Pfizer.getPfizerService();
            Integer status = 0;
            try {
                // The response is not read; only whether the call throws decides the status.
                service.getFindActivationCode(phoneNumber);
            } catch (RetrofitError exc) {
                status = 1;
            }
            return status;
        }

        @Override protected void onPostExecute(Integer status) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (status == 0) {
                Toast.makeText(context, R.string.send_activation_code_success, Toast.LENGTH_SHORT).show();
                // A new timer is created for each successful request and stored so onDestroy can
                // cancel it.
                mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                mTimeCount.start();
            } else if (status == 1) {
                Toast.makeText(context, R.string.get_activation_code_error, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
