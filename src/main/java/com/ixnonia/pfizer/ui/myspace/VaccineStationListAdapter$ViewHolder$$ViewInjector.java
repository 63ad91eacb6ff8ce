/*
 * Binds the station name and address text views of one list row into its view holder, and reset
 * clears both. Each id must exist in the row view, or the required lookup fails.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccineStationListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VaccineStationListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vaccine_station_name, "field 'mTvVaccineStationName'");
    target.mTvVaccineStationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vaccine_station_address, "field 'mTvVaccineStationAddress'");
    target.mTvVaccineStationAddress = (TextView) view;
  }

  public static void reset(VaccineStationListAdapter.ViewHolder target) {
    target.mTvVaccineStationName = null;
    target.mTvVaccineStationAddress = null;
  }
}
