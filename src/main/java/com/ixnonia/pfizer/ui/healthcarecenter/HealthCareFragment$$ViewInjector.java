/*
 * Binds the health care fragment's layout views to its fields and wires three of them to its click
 * handler; inject runs once the view exists, and reset clears the same fields afterwards. Each
 * lookup goes through the Finder with a description that is used in the error when a view is
 * absent.
 */
package com.ixnonia.pfizer.ui.healthcarecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

// Generated code from Butter Knife. Do not modify!
public class HealthCareFragment$$ViewInjector {
  /**
   * Looks up each view in source by id and casts it to the field's type, so a missing id or a view
   * of the wrong type fails here rather than later. The target parameter is final because the
   * anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.healthcarecenter.HealthCareFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.tv_inform_title, "field 'mTvInformTitle'");
    target.mTvInformTitle = (TextView) view;
    // The description names both the field and the method, so the error for a missing view also
    // reports that the click binding fails.
    view = finder.findRequiredView(source, R.id.iv_delete_inform, "field 'mIvDeleteInform' and method 'onClick'");
    target.mIvDeleteInform = (ImageView) view;
    // Clicks on the delete icon, the call row and the price row are all forwarded to the single
    // target.onClick, which switches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a listener are cast and assigned directly, since the intermediate variable is
    // only needed to attach one.
    target.mLayoutInform = (RelativeLayout) finder.findRequiredView(source, R.id.layout_inform, "field 'mLayoutInform'");
    view = finder.findRequiredView(source, R.id.iv_health_care_center_picture, "field 'mIvHealthCareCenterPicture'");
    target.mIvHealthCareCenterPicture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_health_care_center_name, "field 'mTvHealthCareCenterName'");
    target.mTvHealthCareCenterName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health_care_center_group_number, "field 'mTvHealthCareCenterGroupNumber'");
    target.mTvHealthCareCenterGroupNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health_care_center_city, "field 'mTvHealthCareCenterCity'");
    target.mTvHealthCareCenterCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_telephone, "field 'mTvServiceTelephone'");
    target.mTvServiceTelephone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health_care_center_address, "field 'mTvHealthCareCenterAddress'");
    target.mTvHealthCareCenterAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_call, "field 'mLayoutCall' and method 'onClick'");
    target.mLayoutCall = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvWorkTimeDetail = (TextView) finder.findRequiredView(source, R.id.tv_work_time_detail, "field 'mTvWorkTimeDetail'");
    view = finder.findRequiredView(source, R.id.tv_bus_line_detail, "field 'mTvBusLineDetail'");
    target.mTvBusLineDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_vaccine_price, "field 'mLayoutVaccinePrice' and method 'onClick'");
    target.mLayoutVaccinePrice = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mIvVaccinePrice = (ImageView) finder.findRequiredView(source, R.id.iv_vaccine_price, "field 'mIvVaccinePrice'");
  }

  /**
   * Nulls all sixteen fields that inject set, so the fragment holds no views after reset; the
   * click listeners stay on the views and are not removed.
   */
  public static void reset(com.ixnonia.pfizer.ui.healthcarecenter.HealthCareFragment target) {
    target.mCustomToolbar = null;
    target.mTvInformTitle = null;
    target.mIvDeleteInform = null;
    target.mLayoutInform = null;
    target.mIvHealthCareCenterPicture = null;
    target.mTvHealthCareCenterName = null;
    target.mTvHealthCareCenterGroupNumber = null;
    target.mTvHealthCareCenterCity = null;
    target.mTvServiceTelephone = null;
    target.mTvHealthCareCenterAddress = null;
    target.mLayoutCall = null;
    target.mTvWorkTimeDetail = null;
    target.mTvBusLineDetail = null;
    target.mTvIntroduction = null;
    target.mLayoutVaccinePrice = null;
    target.mIvVaccinePrice = null;
  }
}
