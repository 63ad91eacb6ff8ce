/*
 * Shows a service station's details on one screen. After the activity is created, it sets the
 * toolbar title and requests the station info with an auth token, then fills the text views and
 * header picture on the main thread. The latest response is kept in mStationInfo, which the click
 * handler reads to dial the station or open its price picture; its phone number is also copied to
 * a static field for other code. A broadcast receiver registered in onResume reloads the info when
 * the com.ixnonia.pfizer.baby_change action arrives.
 */
package com.ixnonia.pfizer.ui.healthcarecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseFragment;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class HealthCareFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = HealthCareFragment.class.getSimpleName();
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.tv_inform_title)
    TextView mTvInformTitle;
    @InjectView(R.id.iv_delete_inform)
    ImageView mIvDeleteInform;
    @InjectView(R.id.layout_inform)
    RelativeLayout mLayoutInform;
    @InjectView(R.id.iv_health_care_center_picture)
    ImageView mIvHealthCareCenterPicture;
    @InjectView(R.id.tv_health_care_center_name)
    TextView mTvHealthCareCenterName;
    @InjectView(R.id.tv_health_care_center_group_number)
    TextView mTvHealthCareCenterGroupNumber;
    @InjectView(R.id.tv_health_care_center_city)
    TextView mTvHealthCareCenterCity;
    @InjectView(R.id.tv_service_telephone)
    TextView mTvServiceTelephone;
    @InjectView(R.id.tv_health_care_center_address)
    TextView mTvHealthCareCenterAddress;
    @InjectView(R.id.layout_call)
    LinearLayout mLayoutCall;
    @InjectView(R.id.tv_work_time_detail)
    TextView mTvWorkTimeDetail;
    @InjectView(R.id.tv_bus_line_detail)
    TextView mTvBusLineDetail;
    @InjectView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @InjectView(R.id.layout_vaccine_price)
    LinearLayout mLayoutVaccinePrice;
    @InjectView(R.id.iv_vaccine_price)
    ImageView mIvVaccinePrice;

    /**
     * Shared by all instances and overwritten on every successful response; it stays null until
     * the first one arrives.
     */
    static String tel;
    /**
     * Created in onActivityCreated, which runs before onResume registers it, so registration gets
     * a non-null receiver.
     */
    BroadcastReceiver mBroadcastReceiver;


    /**
     * Null until the first response, so both click cases that read it check for null first.
     */
    Result.StationInfo mStationInfo;

    public HealthCareFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_health_care;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCustomToolbar.setTitle(R.string.title_activity_health_care);
        mBroadcastReceiver = new MyBroadCastReceiver();
        getStationInfo();

    }

    @Override
    @OnClick({R.id.iv_delete_inform, R.id.layout_call,R.id.layout_vaccine_price})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_delete_inform:
                mLayoutInform.setVisibility(View.GONE);
                break;
            case R.id.layout_call:
                // Before the station info has loaded, a tap on the call row does nothing.
                if (mStationInfo != null) {
                    IntentUtils.forwardDial(getActivity(), mStationInfo.tel);
                }
                break;
            case R.id.layout_vaccine_price:
                // Opens the image screen only when a price picture URL is present; a missing
                // station info or a null or empty URL shows a toast instead.
                if(mStationInfo!=null&&mStationInfo.price_pic!=null&&!mStationInfo.price_pic.equals("")){
                    Bundle bundle = new Bundle();
                    bundle.putString("pic_url", mStationInfo.price_pic);
                    IntentUtils.forward(mContext, ImageActivity.class, bundle);
                }else{
                    Toast.makeText(mContext, R.string.not_vaccine_price_info, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume; the receiver is removed only when the fragment
        // is destroyed, not when it is paused.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the baby-change broadcast so the station info is reloaded while this screen
        // is registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixnonia.pfizer.baby_change");
        getActivity().registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 查询服务站信息
     */
    private void getStationInfo() {
        final PfizerService pfizerService = Pfizer.getPfizerService();
        // Gets an auth token, then swaps it for the station-info request; the service result is
        // moved to the main thread so the subscriber can update views. The subscription is stored
        // in the inherited subscription field.
        subscription = AndroidObservable.bindFragment(this, AccountAuthenticator.getAuthToken(mContext))
                .flatMap(new Func1<String, Observable<? extends Result<Result.StationInfo>>>() {
                    @Override
                    public Observable<? extends Result<Result.StationInfo>> call(String authToken) {
                        return pfizerService.getStationInfo(authToken, "0").observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Action1<Result<Result.StationInfo>>() {
                    @Override
                    public void call(Result<Result.StationInfo> result) {
                        L.d(result);
                        // The body replaces the previous station info, and its phone number is
                        // published through the static tel field.
                        mStationInfo = result.body;
                        tel=result.body.tel;
                        mTvInformTitle.setText(mStationInfo.proclamation);
                        mTvHealthCareCenterName.setText(mStationInfo.name);
                        mTvHealthCareCenterCity.setText(mStationInfo.city);
                        mTvHealthCareCenterAddress.setText(mStationInfo.address);
                        mTvServiceTelephone.setText(mStationInfo.tel);
                        mTvWorkTimeDetail.setText(mStationInfo.work_time);
                        mTvBusLineDetail.setText(mStationInfo.bus);
                        mTvIntroduction.setText(mStationInfo.summary);
                        // A null or empty picture URL falls back to the bundled header drawable
                        // instead of loading through Picasso.
                        if (mStationInfo.pic != null && !mStationInfo.pic.isEmpty()) {
                            Picasso.with(mContext).load(mStationInfo.pic).into(mIvHealthCareCenterPicture);
                        }else {
                            mIvHealthCareCenterPicture.setImageDrawable(getResources().getDrawable(R.drawable.health_care_header_bg));
                        }

                    }
                }, new Action1<Throwable>() {
                    // An error from either the token or the request ends the stream, so the views
                    // keep what they already showed.
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            // The error message is URL-decoded before logging; a message that is
                            // missing or can't be decoded is not logged.
                            L.d(URLDecoder.decode(throwable.getMessage(), "UTF-8"));
                        } catch (UnsupportedEncodingException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Returns the phone number from the latest station info loaded by any instance, or null when
     * none has loaded yet.
     */
    public static String getTel(){
        if(tel!=null){
            return tel;
        }
        return null;
    }

    /**
     * Inner class so it can call the enclosing fragment's getStationInfo; each broadcast it
     * receives starts a new request whose subscription overwrites the stored one.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("HomeActivity", "onRe");
            getStationInfo();

        }
    }
}
