/*
 * Binds the toolbar and the list of the station-picker layout to the activity's fields with
 * required lookups, and reset nulls both fields.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class SelectVaccineStationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectVaccineStationActivity target, Object source) {
    // A missing id makes findRequiredView throw. A mismatched view class fails at the cast.
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = (RecyclerView) view;
  }
  public static void reset(SelectVaccineStationActivity target) {
    target.mCustomToolbar = null;
    target.mRvList = null;
  }
}
