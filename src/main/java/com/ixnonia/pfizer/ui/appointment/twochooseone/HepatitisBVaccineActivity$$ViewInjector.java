/*
 * Binds each view field of HepatitisBVaccineActivity to the view with the matching id inside
 * source, and routes btn_selection clicks to the activity's onClick. ButterKnife finds this class
 * from the activity's name plus $$ViewInjector when the activity calls ButterKnife.inject(this),
 * passing the activity as both target and source. reset nulls exactly the fields that inject
 * assigns.
 */
package com.ixnonia.pfizer.ui.appointment.twochooseone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class HepatitisBVaccineActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent from source, putting the description string in the
   * error. Each cast throws if the layout's view has another type.
   */
  public static void inject(ButterKnife.Finder finder, final HepatitisBVaccineActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_vaccine_name1, "field 'mTvVaccineName1'");
    target.mTvVaccineName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vaccine_name2, "field 'mTvVaccineName2'");
    target.mTvVaccineName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_suggest_time, "field 'mTvSuggestTime'");
    target.mTvSuggestTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    // The view with id tv_type must be a Button in the layout, or this cast fails.
    target.mTvType = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_selection, "field 'mBtnSelection' and method 'onClick'");
    target.mBtnSelection = (Button) view;
    // The listener forwards to target.onClick, so all handling lives in the activity's switch;
    // target is final so the anonymous class can capture it.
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
   * Drops the view references set by inject; the click listener stays on the button itself.
   */
  public static void reset(HepatitisBVaccineActivity target) {
    target.mCustomToolbar = null;
    target.mIvHealthCareCenterPicture = null;
    target.mIvChildImage = null;
    target.mTvChildName = null;
    target.mTvChildAge = null;
    target.mTvBestTime = null;
    target.mTvVaccineName1 = null;
    target.mTvVaccineName2 = null;
    target.mTvSuggestTime = null;
    target.mTvType = null;
    target.mTvStatus = null;
    target.mBtnSelection = null;
  }
}
