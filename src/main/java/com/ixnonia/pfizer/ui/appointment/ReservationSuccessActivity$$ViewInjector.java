/*
 * Binds the reservation success screen's toolbar, eight text views and confirm button to the
 * activity's fields by view id, and reset nulls the same ten fields. inject must run after the
 * layout is set, because every lookup is required.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class ReservationSuccessActivity$$ViewInjector {
  /**
   * source is the object the views are searched in, which is the activity itself when called
   * through ButterKnife.inject(this); each findRequiredView reports the quoted field name when an
   * id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final ReservationSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.tv_reservation_id, "field 'mTvReservationId'");
    target.mTvReservationId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vaccine_name, "field 'mTvVaccineName'");
    target.mTvVaccineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_center_name, "field 'mTvCenterName'");
    target.mTvCenterName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_parent_name, "field 'mTvParentName'");
    target.mTvParentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'mTvBabyName'");
    target.mTvBabyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reservation_time, "field 'mTvReservationTime'");
    target.mTvReservationTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_center_address, "field 'mTvCenterAddress'");
    target.mTvCenterAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bus_line, "field 'mTvBusLine'");
    target.mTvBusLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = (Button) view;
  }

  /**
   * reset clears exactly the fields inject assigned, so the activity keeps no view references from
   * this binder.
   */
  public static void reset(ReservationSuccessActivity target) {
    target.mCustomToolbar = null;
    target.mTvReservationId = null;
    target.mTvVaccineName = null;
    target.mTvCenterName = null;
    target.mTvParentName = null;
    target.mTvBabyName = null;
    target.mTvReservationTime = null;
    target.mTvCenterAddress = null;
    target.mTvBusLine = null;
    target.mBtnSure = null;
  }
}
