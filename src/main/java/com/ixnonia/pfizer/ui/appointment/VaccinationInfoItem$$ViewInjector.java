/*
 * Attaches the text views of a VaccinationInfoItem by resource id and detaches them again. inject
 * looks up each view in the source through the finder, casts it to TextView and stores it in the
 * matching package-visible field of the target. reset sets the same nine fields back to null.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccinationInfoItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VaccinationInfoItem target, Object source) {
    View view;
    // Each required lookup passes a description of its field, which the finder uses in its error
    // when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.vaccination_months, "field 'monthsText'");
    target.monthsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccination_state, "field 'stateText'");
    target.stateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccination_vaccine1_name, "field 'vaccine1NameText'");
    target.vaccine1NameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccination_vaccine2_name, "field 'vaccine2NameText'");
    target.vaccine2NameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccination_date, "field 'dateText'");
    target.dateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccination_comment, "field 'commentText'");
    target.commentText = (TextView) view;
    // Unlike the other lookups, this one is optional and takes no description, so a layout without
    // vaccination_callback leaves callbackText null instead of failing.
    view = finder.findOptionalView(source, R.id.vaccination_callback);
    target.callbackText = (TextView) view;
    view = finder.findRequiredView(source, R.id.appointment_id, "field 'appointmentNumberText'");
    target.appointmentNumberText = (TextView) view;
    view = finder.findRequiredView(source, R.id.physical_examination, "field 'physical_examination'");
    target.physical_examination = (TextView) view;
  }

  /**
   * Clears every field that inject assigned, so the target no longer holds references to the
   * views.
   */
  public static void reset(VaccinationInfoItem target) {
    target.monthsText = null;
    target.stateText = null;
    target.vaccine1NameText = null;
    target.vaccine2NameText = null;
    target.dateText = null;
    target.commentText = null;
    target.callbackText = null;
    target.appointmentNumberText = null;
    target.physical_examination = null;
  }
}
