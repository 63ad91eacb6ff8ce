/*
 * Screen built on activity_oral_poliovirus_first_needle that shows child, vaccine, time and status
 * views under a custom toolbar set as the action bar. ButterKnife.inject fills the view fields
 * through the matching $$ViewInjector class, and the have-injection, not-injection and reselection
 * buttons all send clicks to one onClick.
 */
package com.ixnonia.pfizer.ui.appointment.twochooseone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class OralPoliovirusFirstNeedleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so the injector class in the same package can assign it.
     */
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.iv_health_care_center_picture)
    ImageView mIvHealthCareCenterPicture;
    @InjectView(R.id.iv_child_image)
    ImageView mIvChildImage;
    @InjectView(R.id.tv_child_name)
    TextView mTvChildName;
    @InjectView(R.id.tv_child_age)
    TextView mTvChildAge;
    @InjectView(R.id.tv_best_time)
    TextView mTvBestTime;
    @InjectView(R.id.tv_vaccine_name)
    TextView mTvVaccineName;
    @InjectView(R.id.tv_suggest_time)
    TextView mTvSuggestTime;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.btn_have_injection)
    Button mBtnHaveInjection;
    @InjectView(R.id.btn_not_injection)
    Button mBtnNotInjection;
    @InjectView(R.id.btn_reselection)
    Button mBtnReselection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.inject, which searches this content for the required ids.
        setContentView(R.layout.activity_oral_poliovirus_first_needle);
        ButterKnife.inject(this);
        // The toolbar is guaranteed non-null here because injection throws when a required view is
        // missing.
        mCustomToolbar.setTitle(R.string.title_activity_oral_poliovirus_first_needle);
        setSupportActionBar(mCustomToolbar);
    }

    @Override
    @OnClick({R.id.btn_have_injection, R.id.btn_not_injection, R.id.btn_reselection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_have_injection:
            case R.id.btn_not_injection:
            case R.id.btn_reselection:
                break;
        }
    }
}
