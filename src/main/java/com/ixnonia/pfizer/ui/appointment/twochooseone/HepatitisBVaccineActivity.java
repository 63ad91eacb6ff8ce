/*
 * Screen built on activity_hepatitis_b_vaccine that shows child, vaccine, time and status views
 * under a custom toolbar acting as the action bar with up navigation. The view fields are filled
 * by ButterKnife.inject through the matching $$ViewInjector class, and btn_selection clicks reach
 * onClick through that injector's listener.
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

public class HepatitisBVaccineActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Fields stay package-private rather than private so the injector class in this package can
     * assign them.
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
    @InjectView(R.id.tv_vaccine_name1)
    TextView mTvVaccineName1;
    @InjectView(R.id.tv_vaccine_name2)
    TextView mTvVaccineName2;
    @InjectView(R.id.tv_suggest_time)
    TextView mTvSuggestTime;
    @InjectView(R.id.tv_type)
    Button mTvType;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.btn_selection)
    Button mBtnSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede injection, because the injector looks up views in the content set here.
        setContentView(R.layout.activity_hepatitis_b_vaccine);
        ButterKnife.inject(this);
        ButterKnife.inject(this);
        // mCustomToolbar is non-null here, since the injector throws on a missing required view.
        mCustomToolbar.setTitle(R.string.title_activity_hepatitis_bvaccine);
        setSupportActionBar(mCustomToolbar);
        // getSupportActionBar wraps the toolbar set just above, so the up arrow appears on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    @OnClick(R.id.btn_selection)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_selection:
                break;
        }
    }
}
