/*
 * Binds the three text views of one vaccine row to a ViewHolder's fields by resource id, and
 * clears them again. inject looks each view up in the given source and casts it to TextView; the
 * quoted field name is only used to describe a view that cannot be found. reset nulls the same
 * three fields.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccineSubjectListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VaccineSubjectListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vaccination_months, "field 'mVaccinationMonths'");
    target.mVaccinationMonths = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccine1_name, "field 'mVaccine1Name'");
    target.mVaccine1Name = (TextView) view;
    view = finder.findRequiredView(source, R.id.vaccine2_name, "field 'mVaccine2Name'");
    target.mVaccine2Name = (TextView) view;
  }

  public static void reset(VaccineSubjectListAdapter.ViewHolder target) {
    target.mVaccinationMonths = null;
    target.mVaccine1Name = null;
    target.mVaccine2Name = null;
  }
}
