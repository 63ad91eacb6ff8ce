/*
 * Binds each view field of OralPoliovirusFirstNeedleActivity to the view with the matching id
 * inside source, and gives each of the three buttons (have injection, not injection, reselection)
 * a listener that forwards to the activity's single onClick. ButterKnife locates this class by the
 * activity's name plus $$ViewInjector when the activity calls ButterKnife.inject(this), with the
 * activity as both target and source. reset clears the same fields that inject fills.
 */
package com.ixnonia.pfizer.ui.appointment.twochooseone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class OralPoliovirusFirstNeedleActivity$$ViewInjector {
  /**
   * Any missing id makes findRequiredView throw with the quoted field description; a view of the
   * wrong type makes its cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final OralPoliovirusFirstNeedleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.iv_health_care_center_picture, "field 'mIvHealthCareCenterPicture'");
    target.mIvHealthCareCenterPicture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_child_image, "field 'mIvChildImage'");
    target.mIvChildImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'mTvChildName'");
    target.mTvChildName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_child_age, "field 'mTvChildAge'");
    target.mTvChildAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_best_time, "field 'mTvBestTime'");
    target.mTvBestTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vaccine_name, "field 'mTvVaccineName'");
    target.mTvVaccineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_suggest_time, "field 'mTvSuggestTime'");
    target.mTvSuggestTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_have_injection, "field 'mBtnHaveInjection' and method 'onClick'");
    target.mBtnHaveInjection = (Button) view;
    // Each button gets its own anonymous listener, but all three call the same target.onClick,
    // which tells them apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Rebinding view for the next lookup is fine because the previous listener captured target,
    // not view.
    view = finder.findRequiredView(source, R.id.btn_not_injection, "field 'mBtnNotInjection' and method 'onClick'");
    target.mBtnNotInjection = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_reselection, "field 'mBtnReselection' and method 'onClick'");
    target.mBtnReselection = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all bound fields so the activity stops holding its views; listeners remain attached to
   * the buttons.
   */
  public static void reset(OralPoliovirusFirstNeedleActivity target) {
    target.mCustomToolbar = null;
    target.mIvHealthCareCenterPicture = null;
    target.mIvChildImage = null;
    target.mTvChildName = null;
    target.mTvChildAge = null;
    target.mTvBestTime = null;
    target.mTvVaccineName = null;
    target.mTvSuggestTime = null;
    target.mTvStatus = null;
    target.mBtnHaveInjection = null;
    target.mBtnNotInjection = null;
    target.mBtnReselection = null;
  }
}
