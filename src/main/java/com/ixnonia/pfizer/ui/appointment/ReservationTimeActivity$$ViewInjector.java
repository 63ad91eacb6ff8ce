/*
 * Binds the reservation-time screen's views by looking each id up in the source, casting the view
 * to its field's declared type and storing it on the target activity. Clicks on the time layout
 * are routed to the activity's onClick. reset clears the same five fields so the activity no
 * longer holds the views.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.appointment.DateSlider.SliderContainer;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class ReservationTimeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.ReservationTimeActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.dateSliderTitleText, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.dateSliderContainer, "field 'mContainer'");
    target.mContainer = (SliderContainer) view;
    // The description names both the field and the click method, because this one view feeds both.
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout' and method 'onClick'");
    target.mTimeLayout = (LinearLayout) view;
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

  public static void reset(com.ixnonia.pfizer.ui.appointment.ReservationTimeActivity target) {
    target.mCustomToolbar = null;
    target.mListView = null;
    target.mTitleText = null;
    target.mContainer = null;
    target.mTimeLayout = null;
  }
}
