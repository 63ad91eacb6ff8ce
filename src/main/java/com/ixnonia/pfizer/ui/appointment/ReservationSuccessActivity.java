/*
 * Shows the details of a completed reservation and then sends the user on to HomeActivity.
 * onCreate sets the layout, binds the views and sets the toolbar. It then wires the confirm button
 * and fills eight text views from a serialized reservation result passed in the intent.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class ReservationSuccessActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.tv_reservation_id)
    TextView mTvReservationId;
    @InjectView(R.id.tv_vaccine_name)
    TextView mTvVaccineName;
    @InjectView(R.id.tv_center_name)
    TextView mTvCenterName;
    @InjectView(R.id.tv_parent_name)
    TextView mTvParentName;
    @InjectView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @InjectView(R.id.tv_reservation_time)
    TextView mTvReservationTime;
    @InjectView(R.id.tv_center_address)
    TextView mTvCenterAddress;
    @InjectView(R.id.tv_bus_line)
    TextView mTvBusLine;
    @InjectView(R.id.btn_sure)
    Button mBtnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_success);
        // The injected fields used below are only set by this call, so it must follow
        // setContentView.
        ButterKnife.inject(this);


        mCustomToolbar.setTitle(R.string.title_activity_reservation_success);
        setSupportActionBar(mCustomToolbar);

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen after forwarding to HomeActivity, so pressing back
                // does not land here.
                IntentUtils.forward(mContext, HomeActivity.class);
                finish();
            }
        });

        // The result is read from the "ReservationInfo" extra; without it, the text views keep
        // whatever the layout gives them.
        Result.ReservationInfo response = (Result.ReservationInfo) getIntent().getSerializableExtra("ReservationInfo");

        if (response != null) {
            // Each view takes one field of the response body: code, vaccine, station, user, baby,
            // time, address and bus line.
            mTvReservationId.setText(response.body.code);
            mTvVaccineName.setText(response.body.vaccineName);
            mTvCenterName.setText(response.body.stationName);
            mTvParentName.setText(response.body.userName);
            mTvBabyName.setText(response.body.babyName);
            mTvReservationTime.setText(response.body.time);
            mTvCenterAddress.setText(response.body.address);
            mTvBusLine.setText(response.body.bus);
        }
    }
}
