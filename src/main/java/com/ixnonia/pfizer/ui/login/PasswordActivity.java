/*
 * Collects a new password for the phone number and activation code handed over in the intent
 * extras, then either registers the account or resets the password. onCreate reads the three
 * extras. A click on the register button runs handleRegister, which checks network, phone number,
 * password pair and code in that order and toasts the first failure. Registration goes through an
 * Rx call that sets a push alias and forwards the token and credentials to UploadBabyInfoActivity.
 * The reset path runs ResetPwdTask off the main thread and returns to login on success. Both paths
 * share mDialog, which is shown before the request and dismissed when it ends.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.DialogUtils;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.base.util.NetWorkUtils;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;

import rx.android.observables.AndroidObservable;

/**
 * 设置密码的界面（注册和找回密码中）
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @InjectView(R.id.register)
    Button mBtnRegister;

    /**
     * These three are filled once in onCreate from the intent extras and read by every later check
     * and request.
     */
    private String mPhoneNumber = null;
    private String mActivationCode = null;
    private String mPasswordType = null;
    /**
     * Shown in handleRegister and dismissed by whichever request path finishes.
     */
    private Dialog mDialog = null;
    private static final String TAG = PasswordActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.inject(this);

        mCustomToolbar.setTitle(R.string.input_password);
        setSupportActionBar(mCustomToolbar);

        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding all three keys.
        Bundle bundle = intent.getExtras();
        // Chooses the path in handleRegister: STR_REGISTER posts a registration, and
        // "forget_password" runs the reset task.
        mPasswordType = bundle.getString(RegisterActivity.STR_PASSWORD_TYPE);
        mPhoneNumber = bundle.getString(RegisterActivity.STR_PHONE_NUMBER);
        mActivationCode = bundle.getString(RegisterActivity.STR_ACTIVATION_CODE);
    }

    @Override
    @OnClick(R.id.register)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.register:
                handleRegister();
                break;

            default:
                break;
        }
    }

    private void handleRegister() {
        if (!NetWorkUtils.isNetworkConnected(PasswordActivity.this)) {
            Toast.makeText(PasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

        } else if (!Util.isMobilePhoneNum(mPhoneNumber)) {
            Toast.makeText(PasswordActivity.this, R.string.register_number_error_toast, Toast.LENGTH_SHORT)
                    .show();

        } else if (!passwordIsOk(mEtPassword.getText().toString(), mEtConfirmPassword.getText().toString())) {
            Toast.makeText(PasswordActivity.this, R.string.password_error, Toast.LENGTH_SHORT).show();

        } else if (!activationCodeIsOk(mActivationCode)) {
            Toast.makeText(PasswordActivity.this, R.string.activation_code_error, Toast.LENGTH_SHORT).show();

        } else {
            mDialog = DialogUtils.showProgress(PasswordActivity.this);

            // The progress dialog is already showing here, so each branch must dismiss it when its
            // request ends.
            if (mPasswordType.equals(RegisterActivity.STR_REGISTER)) {
                postRegister();
            } else if (mPasswordType.equals("forget_password")) {
                new ResetPwdTask().execute(mPhoneNumber, mActivationCode, mEtPassword.getText().toString());
            }
        }
    }

    /**
     * Passes only when both strings have at least 6 characters, are equal, and the password
     * matches the pattern. For example, "abc123" twice passes, "abc 123" fails on the space, and
     * 23 characters fails the upper bound. When this returns false, handleRegister adds its own
     * password_error toast, so a short or mismatched pair shows two toasts.
     */
    public boolean passwordIsOk(String password, String confirmPassword) {
        boolean isOk = false;

        // Only the lower bound is checked here. The 22-character limit comes from the pattern.
        if (password.length() >= 6 && confirmPassword.length() >= 6) {

            if (!password.equals(confirmPassword)) {

                Toast.makeText(mContext, R.string.password_confirm_error, Toast.LENGTH_SHORT).show();

            } else {
                // 密码由6~22个字母和数字和以下特殊字符
                // ! @ # $ % ^ & * . , ~
                // 组成，如果password不是如上规则之一，则matches()返回false
                Pattern pattern = Pattern.compile("^[\\@A-Za-z0-9\\!\\#\\$\\%\\^\\&\\*\\.\\,\\~]{6,22}$");
                // Only the password is matched, because the equality check above makes the
                // confirmation identical.
                Matcher m = pattern.matcher(password);
                isOk = m.matches();
            }

        } else {
            Toast.makeText(mContext, R.string.password_too_short, Toast.LENGTH_SHORT).show();
        }

        return isOk;
    }


    /**
     * Only null is rejected, so an empty code passes. The registration screen rejects empty codes
     * before opening this one.
     */
    public boolean activationCodeIsOk(String code) {
        boolean isOk = false;

        if (code != null) {
            isOk = true;
        }

        return isOk;
    }

    /**
     * Called after a successful reset.
     */
    public void startToLogin() {
        IntentUtils.forward(this, LoginActivity.class);
    }

    private void postRegister() {
        PfizerService pfizerService = Pfizer.getPfizerService();

        // bindActivity delivers the result on the main thread. The subscription is kept in the
        // inherited subscription field.
        subscription = AndroidObservable.bindActivity(this,
                pfizerService
                        .postRegister(mPhoneNumber, mActivationCode, mEtPassword.getText().toString()))
                .subscribe(result -> {
                    mDialog.dismiss();

                    // The alias joins a fixed prefix with the returned uid, so uid 42 gives
                    // "pfizer_userid_42". A null callback means the outcome is not observed.
                    JPushInterface
                            .setAlias(this, "pfizer_userid_" + result.body.uid, null);

                    {
                        // Hands the token, the phone number as username and the typed password to
                        // the next screen. finish then drops this screen from the back stack.
                        Bundle bundle = new Bundle();
                        bundle.putString("token", result.body.token);
                        bundle.putString("username", mPhoneNumber);
                        bundle.putString("password", mEtPassword.getText().toString());
                        IntentUtils.forward(mContext, UploadBabyInfoActivity.class, bundle);
                        finish();
                    }

                }, e -> {
                    mDialog.dismiss();
                    try {
                        L.d(URLDecoder.decode(e.getMessage(), "UTF-8"));
                        // The toast shows the text from the last space onward, leading space
                        // included, so "Error: code expired" gives " expired". A null message or
                        // text without a space throws inside this block and falls through to the
                        // generic toast.
                        String msg = URLDecoder.decode(e.toString(), "UTF-8");
                        msg = msg.substring(msg.lastIndexOf(" "));
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    } catch (UnsupportedEncodingException | RuntimeException x) {
                        // A failure without a readable text is still told.
                        x.printStackTrace();
                        Toast.makeText(mContext, R.string.message_submit_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs the reset with parameters in the order phone, code, password. It returns 0 on success
     * and 1 when the service raises a RetrofitError.
     */
    private class ResetPwdTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            String phoneNumber = params[0];
            String activationCode = params[1];
            String password = params[2];

            PfizerService pfizerService = Pfizer.getPfizerService();
            Integer code;
            try {
                // This runs on the task's background thread, so the service call may block here.
                // Its return value is not used.
                pfizerService.resetPwd(phoneNumber, activationCode, password);
                code = 0;
            } catch (RetrofitError e) {
                code = 1;
            }
            return code;
        }

        @Override
        protected void onPostExecute(Integer code) {
            // The null check guards onPostExecute in case the dialog was never created.
            if (mDialog != null) {
                mDialog.dismiss();
            }

            // code is unboxed for each comparison. Only 0 and 1 are produced, so exactly one
            // branch runs.
            if (code == 0) {
                Toast.makeText(PasswordActivity.this,
                        R.string.reset_pwd_success, Toast.LENGTH_SHORT).show();
                startToLogin();
            } else if (code == 1) {
                Toast.makeText(PasswordActivity.this, R.string.reset_pwd_fail, Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }
}
