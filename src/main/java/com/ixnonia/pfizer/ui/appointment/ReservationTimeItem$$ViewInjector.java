/*
 * Fills the three view fields of a ReservationTimeItem from its view hierarchy, and reset clears
 * them again; ReservationTimeItem calls inject from onFinishInflate.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class ReservationTimeItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.ReservationTimeItem target, Object source) {
    View view;
    // Each lookup fails at once if the id is absent and names the quoted field in its error; each
    // cast assumes the layout's view type.
    view = finder.findRequiredView(source, R.id.am_or_pm, "field 'amOrPm'");
    target.amOrPm = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_point, "field 'timePoint'");
    target.timePoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.time_appoint_detail, "field 'timeAppointDetail'");
    target.timeAppointDetail = (TextView) view;
  }

  public static void reset(com.ixnonia.pfizer.ui.appointment.ReservationTimeItem target) {
    target.amOrPm = null;
    target.timePoint = null;
    target.timeAppointDetail = null;
  }
}
