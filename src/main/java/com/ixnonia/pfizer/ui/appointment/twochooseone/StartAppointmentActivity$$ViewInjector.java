/*
 * Binds the views of a StartAppointmentActivity's inflated layout to its fields by resource id,
 * and routes clicks on the start-appointment button back to the activity. inject looks up each
 * view through the given Finder within source, casts it to the field's declared widget type and
 * assigns it. reset sets the same twenty fields back to null so the activity no longer holds those
 * views. The activity calls inject right after setContentView, so the layout must already be in
 * place when lookups run.
 */
package com.ixnonia.pfizer.ui.appointment.twochooseone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

// Generated code from Butter Knife.  Do not modify!
public class StartAppointmentActivity$$ViewInjector {
  /**
   * Assigns the fields in the order they are declared. The quoted string names the field, and for
   * the button also the method, in the error findRequiredView raises when an id is absent from the
   * layout being searched.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.twochooseone.StartAppointmentActivity target, Object source) {
    // A single local is reused for every lookup, because each view is cast and stored before the
    // next one is fetched.
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    // The cast throws ClassCastException if the view at this id is not a CustomToolbar, so layout
    // and field types must be changed together.
    target.mCustomToolbar = (com.ixnonia.pfizer.ui.widgets.CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.iv_health_care_center_picture, "field 'mIvHealthCareCenterPicture'");
    target.mIvHealthCareCenterPicture = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_child_image, "field 'mIvChildImage'");
    target.mIvChildImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'mTvChildName'");
    target.mTvChildName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_child_age, "field 'mTvChildAge'");
    target.mTvChildAge = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_best_time, "field 'mTvBestTime'");
    target.mTvBestTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vaccine_name, "field 'mTvVaccineName'");
    target.mTvVaccineName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_suggest_time, "field 'mTvSuggestTime'");
    target.mTvSuggestTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduction_status, "field 'mTvIntroductionStatus'");
    target.mTvIntroductionStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduction_detail, "field 'mTvIntroductionDetail'");
    target.mTvIntroductionDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attention_matter, "field 'mTvAttentionMatter'");
    target.mTvAttentionMatter = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_matter_status, "field 'mTvMatterStatus'");
    target.mTvMatterStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attention_matter_detail, "field 'mTvAttentionMatterDetail'");
    target.mTvAttentionMatterDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consent, "field 'mTvConsent'");
    target.mTvConsent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consent_status, "field 'mTvConsentStatus'");
    target.mTvConsentStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consent_detail, "field 'mTvConsentDetail'");
    target.mTvConsentDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_add_consent, "field 'mTvReadAddConsent'");
    target.mTvReadAddConsent = (android.widget.TextView) view;
    // The description lists both the field and onClick because this is the only view that also
    // gets a listener attached.
    view = finder.findRequiredView(source, R.id.btn_start_appointment, "field 'mBtnStartAppointment' and method 'onClick'");
    target.mBtnStartAppointment = (android.widget.Button) view;
    // The anonymous listener only forwards the clicked view to the activity; target is final so
    // the inner class can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Passes the clicked view through unchanged, so the activity can tell the source apart
          // by getId.
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject set. It does not detach the click listener from the
   * button.
   */
  public static void reset(com.ixnonia.pfizer.ui.appointment.twochooseone.StartAppointmentActivity target) {
    target.mCustomToolbar = null;
    target.mIvHealthCareCenterPicture = null;
    target.mIvChildImage = null;
    target.mTvChildName = null;
    target.mTvChildAge = null;
    target.mTvBestTime = null;
    target.mTvVaccineName = null;
    target.mTvSuggestTime = null;
    target.mTvStatus = null;
    target.mTvIntroduction = null;
    target.mTvIntroductionStatus = null;
    target.mTvIntroductionDetail = null;
    target.mTvAttentionMatter = null;
    target.mTvMatterStatus = null;
    target.mTvAttentionMatterDetail = null;
    target.mTvConsent = null;
    target.mTvConsentStatus = null;
    target.mTvConsentDetail = null;
    target.mTvReadAddConsent = null;
    target.mBtnStartAppointment = null;
  }
}
