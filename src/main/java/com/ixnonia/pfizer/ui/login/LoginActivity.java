/*
 * Runs the login screen: it reads a username and password, checks that both are filled in, calls
 * the authentication service, and then uses the returned token to fetch the user's baby info. If
 * at least one baby comes back, it stores the babies through ChildRepository, saves the login and
 * user data and opens the home screen. If none come back, it forwards the token and credentials to
 * UploadBabyInfoActivity. The two network calls run on new threads and are chained with flatMap,
 * and the chain is bound to the activity through AndroidObservable. The register and
 * forgot-password links only start their own activities.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    public static final String PARAM_USERNAME = "com.ixnonia.app.username";
    /**
     * Intent extra key that startLogin sets to true and onCreate reads into mFromInternal.
     */
    public static final String PARAM_FROM_INTERNAL = "com.ixnonia.app.internal";
    public static final String PARAM_AUTHTOKEN_TYPE = "com.ixnonia.app.auth";

    private static final String TAG = LoginActivity.class.getSimpleName();
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.et_username)
    EditText mEtUsername;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.login)
    Button mBtnLogin;
    @InjectView(R.id.tv_register)
    TextView mTvRegister;
    @InjectView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    private Dialog mDialog = null;

    /**
     * mUsername, mPassword and mToken hold the last submitted values so the callbacks that run
     * later in the request chain can still read them.
     */
    private String mUsername;
    private String mPassword;
    private String mToken;
    /**
     * This is true only when the screen was opened with the PARAM_FROM_INTERNAL extra; without it
     * the value defaults to false.
     */
    private boolean mFromInternal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must follow setContentView because it looks up ids in the inflated layout;
        // until then mCustomToolbar and the other bound fields are null.
        ButterKnife.inject(this);
        mCustomToolbar.setTitle(R.string.login);

        setSupportActionBar(mCustomToolbar);

        mFromInternal = getIntent().getBooleanExtra(PARAM_FROM_INTERNAL, false);
    }

    /**
     * The checks run in order and stop at the first failure: username "a" with password "" shows
     * only the second toast and sends no request. The loading view, keyboard hiding and request
     * happen only when both fields are non-empty.
     */
    private void handleLogin(View view) {
        mUsername = mEtUsername.getText().toString();
        mPassword = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(mUsername)) {
            Toast.makeText(LoginActivity.this,R.string.login_username_null,Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPassword)) {
            Toast.makeText(LoginActivity.this,R.string.login_fail_toast,Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed before the request starts so it does not cover the loading
            // indicator.
            imm.hideSoftInputFromWindow(mEtUsername.getWindowToken(), 0);

            requestLogin();
        }
    }

    @Override
    @OnClick({R.id.login,R.id.tv_register,R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                handleLogin(view);
                break;
            case R.id.tv_register:
                Intent registerIntent = new Intent(this,RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.tv_forget_password:
                Intent forgetPasswordIntent = new Intent(this,ForgetPasswordActivity.class);
                startActivity(forgetPasswordIntent);
                break;
            default:
                break;
        }

    }

    private class DebugTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    private void forDebug() {
        new DebugTask().execute();
    }

    private void requestLogin() {
        PfizerService pfizerService = Pfizer.getPfizerService();
        // The subscription is kept in the field so the chain can be tracked after this method
        // returns.
        subscription = AndroidObservable.bindActivity(this,pfizerService.authObservable(mUsername, mPassword)
                .subscribeOn(Schedulers.newThread()))
                .flatMap(loginResult -> {
                    // The token is saved here because the no-baby branch forwards it to the upload
                    // screen.
                    mToken = loginResult.body.token;
                    return pfizerService.getUserbabyInfo(loginResult.body.token)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(userBabyInfoResult -> {
                    L.d(new Gson().toJson(userBabyInfoResult));
                    stopLoading();

                    // The push alias is built from the user id, for example uid 42 gives
                    // "pfizer_userid_42"; it is set before the baby check, so both branches get
                    // it.
                    JPushInterface.setAlias(LoginActivity.this, "pfizer_userid_" + userBabyInfoResult.body.user.uid, null);
                    if (userBabyInfoResult.body.baby.size() > 0) {
                        final Result.User userInfo = userBabyInfoResult.body.user;
                        L.d("test1");
                        //FIXME 把这里改为用数据库的事务操作!
                        AndroidObservable.bindActivity(this,ChildRepository.addItems(mContext, userBabyInfoResult.body.baby))
                        .subscribe(success -> {
                            L.d("test");
                            // The credentials, user info and success flag are saved before the
                            // home screen starts and this activity finishes.
                            Pfizer.finishLogin(mContext, mUsername, mPassword);
                            AccountDataManager.setUserInfo(mContext, userInfo);
                            Pfizer.saveLoginSuccessFlag(mContext);
                            HomeActivity.enterHomeFromLauch(LoginActivity.this);
                            finish();
                        },e -> {
                            try {
                                // The error text is URL-decoded before it is logged; a malformed
                                // percent escape throws an IllegalArgumentException, which the
                                // RuntimeException catch handles.
                                L.d(URLDecoder.decode(e.toString(), "UTF-8"));
                            } catch (UnsupportedEncodingException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        });


                    } else {
                        // With no babies, the token and credentials go to the upload screen under
                        // the keys "token", "username" and "password", and this screen closes.
                        Toast.makeText(mContext, getString(R.string.message_add_baby_first), Toast.LENGTH_LONG).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("token", mToken);
                        bundle.putString("username", mUsername);
                        bundle.putString("password", mPassword);
                        IntentUtils.forward(mContext, UploadBabyInfoActivity.class, bundle);
                        finish();
                    }
                }, throwable -> {
                    // Any failure in either call, authentication or baby info, ends loading and
                    // shows the wrong-credentials message.
                    try {
                        stopLoading();

                        Toast.makeText(mContext, getString(R.string.message_user_or_pwd_wrong), Toast.LENGTH_SHORT).show();
                        L.d(URLDecoder.decode(throwable.toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException | RuntimeException e) {
                        e.printStackTrace();
                    }

                });



    }
    /**
     * The PARAM_FROM_INTERNAL extra is set so onCreate records that the screen was opened through
     * this helper.
     */
    public static void startLogin(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra(LoginActivity.PARAM_FROM_INTERNAL, true);
        context.startActivity(i);
    }
}
