/*
 * Binds the five text views of one order row, found by id in the source view, to the view holder's
 * fields; reset sets all five back to null.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class MyOrderListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup throws if its id is absent from the row layout, so all five views must exist
    // there; the quoted field name only serves that error message.
    view = finder.findRequiredView(source, R.id.tv_listitem_myorder_num, "field 'tv_listitem_myorder_num'");
    target.tv_listitem_myorder_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listitem_myorder_bady_name, "field 'tv_listitem_myorder_bady_name'");
    target.tv_listitem_myorder_bady_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listitem_myorder_vaccine_name, "field 'tv_listitem_myorder_vaccine_name'");
    target.tv_listitem_myorder_vaccine_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listitem_myorder_preventive_medicine_name, "field 'tv_listitem_myorder_preventive_medicine_name'");
    target.tv_listitem_myorder_preventive_medicine_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listitem_myorder_time, "field 'tv_listitem_myorder_time'");
    target.tv_listitem_myorder_time = (TextView) view;
  }

  /**
   * Undoes inject: after this each field is null until inject runs again.
   */
  public static void reset(MyOrderListAdapter.ViewHolder target) {
    target.tv_listitem_myorder_num = null;
    target.tv_listitem_myorder_bady_name = null;
    target.tv_listitem_myorder_vaccine_name = null;
    target.tv_listitem_myorder_preventive_medicine_name = null;
    target.tv_listitem_myorder_time = null;
  }
}
