/*
 * Shows appointment details for a child and a vaccine, with a button to start the appointment. Its
 * views are bound by annotations. onCreate inflates the layout, binds the fields and then sets up
 * the toolbar. The fields are non-null only after that binding. Clicks on the start button arrive
 * at onClick through the listener set during binding.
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

public class StartAppointmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields stay package-private so the injector class in this package can assign them directly.
     * Each one is null until ButterKnife.inject runs.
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
    @InjectView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @InjectView(R.id.tv_introduction_status)
    TextView mTvIntroductionStatus;
    @InjectView(R.id.tv_introduction_detail)
    TextView mTvIntroductionDetail;
    @InjectView(R.id.tv_attention_matter)
    TextView mTvAttentionMatter;
    @InjectView(R.id.tv_matter_status)
    TextView mTvMatterStatus;
    @InjectView(R.id.tv_attention_matter_detail)
    TextView mTvAttentionMatterDetail;
    @InjectView(R.id.tv_consent)
    TextView mTvConsent;
    @InjectView(R.id.tv_consent_status)
    TextView mTvConsentStatus;
    @InjectView(R.id.tv_consent_detail)
    TextView mTvConsentDetail;
    @InjectView(R.id.tv_read_add_consent)
    TextView mTvReadAddConsent;
    @InjectView(R.id.btn_start_appointment)
    Button mBtnStartAppointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_appointment);
        // Must follow setContentView, because the lookups search the content that call inflated.
        // Any earlier use of these fields would see null.
        ButterKnife.inject(this);

        // The title is set before the toolbar is installed as the action bar, using the toolbar
        // bound just above.
        mCustomToolbar.setTitle(R.string.title_activity_start_appointment);
        setSupportActionBar(mCustomToolbar);
    }

    @Override
    @OnClick(R.id.btn_start_appointment)
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }

}
