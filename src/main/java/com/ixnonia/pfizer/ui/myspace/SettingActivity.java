/*
 * Shows the settings screen: a toolbar, a check-update row showing the installed version name plus
 * a marker when a newer version is recorded, and a contact row with a phone number. onCreate sets
 * the layout, binds the views and then fills the rows in initView, so the bound fields can only be
 * used after binding. A tap on the update row opens an update dialog from stored preference data.
 * A tap on the phone row starts a dial, and the exit button removes the account, finishes the
 * activity and ends the process.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.ui.home.VersionInfo;
import com.ixnonia.pfizer.ui.home.VersionUpdateDialogFragment;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.ixnonia.pfizer.utils.Preferences;
import com.ixnonia.pfizer.utils.VersionUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.siv_check_update)
    SettingItemView mSivCheckUpdate;
    @InjectView(R.id.siv_phone)
    SettingItemView mSivPhone;

    /**
     * Starts as an empty subscription so that onDestroy can unsubscribe even when no request was
     * ever made.
     */
    private Subscription mSubscription = Subscriptions.empty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initView, which uses the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mCustomToolbar.setTitle(R.string.setting);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        //初始化 检查更新
        mSivCheckUpdate.setTitleText(R.string.check_update);
        mSivCheckUpdate.setImageVisibility(View.GONE);

        try {
            // If reading the version name throws, the error is only printed and the rest of
            // initView still runs.
            mSivCheckUpdate.setExtraInfoText(Util.getVersionName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This replaces the listener set during binding; both forward to onClick, so one tap runs
        // it once.
        mSivCheckUpdate.setOnClickListener(this);
        //是否有新版本
        if (Preferences.hasNewVersion(this)) {
            // The new-version flag is read from stored preferences, not fetched, so the marker
            // shows the last recorded result.
            mSivCheckUpdate.setExtraImg(R.drawable.ic_new);
        }


        //初始化 联系我们
        mSivPhone.setImageVisibility(View.GONE);
        mSivPhone.setTitleText(R.string.phone);
        mSivPhone.setExtraInfoText(R.string.phone_info);
        mSivPhone.setArrowVisibility(View.INVISIBLE);
    }

    @Override
    @OnClick({R.id.siv_check_update, R.id.btn_exit, R.id.siv_phone})
    public void onClick(View v) {
        // Each branch is picked by the tapped view's id. Ids not listed fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.siv_check_update:
                //检查更新
                checkStoredUpdate();
                break;
            case R.id.btn_exit:
                //退出
                AccountAuthenticator.removeAccount(mContext);
                finish();
                // System.exit(0) stops the whole process right after finish, so code after this
                // call does not run.
                System.exit(0);
                break;
            case R.id.siv_phone:
                //联系我们
                IntentUtils.forwardDial(mContext, getString(R.string.phone_info));
                break;
        }
    }

    //检查更新
    private void checkStoredUpdate() {
        // Does nothing when no new version is stored. Otherwise it shows the dialog with the
        // stored download URI under the tag "version-update".
        if (Preferences.hasNewVersion(this)) {
            FragmentManager fm = getSupportFragmentManager();
            VersionUpdateDialogFragment.newInstance(Preferences.getDownloadUri(this))
                    .show(fm, "version-update");
        }
    }

    private void checkUpdate() {

        showLoading();
        mSubscription = AndroidObservable.bindActivity(this, Observable.create(new Observable.OnSubscribe<VersionInfo>() {
            @Override
            public void call(Subscriber<? super VersionInfo> subscriber) {
                String token = AccountAuthenticator.blockingGetAuthToken(SettingActivity.this);
                VersionInfo info = Pfizer.getPfizerService().getVersionInfo(token);
                subscriber.onNext(info);
                subscriber.onCompleted();
            }
        })).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VersionInfo>() {
            @Override
            public void call(VersionInfo versionInfo) {
                stopLoading();

                if (versionInfo != null) {
                    int currentVersion = VersionUtils.getCurrentAppVersion(getApplication());
                    if (currentVersion < versionInfo.getVersion()) {
                        FragmentManager fm = getSupportFragmentManager();
                        VersionUpdateDialogFragment.newInstance(versionInfo.body.url).show(fm, "version-update");
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(SettingActivity.this, "操作失败", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any subscription held in mSubscription; for the initial empty subscription this has
        // no effect.
        mSubscription.unsubscribe();
    }

}
