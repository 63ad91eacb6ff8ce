/*
 * Attaches the six text views of a VaccinationInfoView by resource id and detaches them again.
 * inject looks up each view in the source as a required view, casts it to TextView and assigns the
 * matching package-visible field. reset sets those same six fields back to null.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccinationInfoView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VaccinationInfoView target, Object source) {
    View view;
    // Every lookup here is required; the description string names the field in the finder's error
    // when the id is missing.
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
  }

  /**
   * Clears the six references that inject assigned, so the target no longer points at any view.
   */
  public static void reset(VaccinationInfoView target) {
    target.monthsText = null;
    target.stateText = null;
    target.vaccine1NameText = null;
    target.vaccine2NameText = null;
    target.dateText = null;
    target.commentText = null;
  }
}
