/*
 * Binds the chooser screen's tab host, pager and toolbar to the activity's fields by view id, and
 * reset nulls those same three fields.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class OrChooseTab2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrChooseTab2Activity target, Object source) {
    View view;
    // findRequiredView uses the quoted field name when it reports an id that is missing from the
    // layout, so each cast below only runs on a found view.
    view = finder.findRequiredView(source, R.id.th_tabs, "field 'mTabHost'");
    target.mTabHost = (TabHost) view;
    view = finder.findRequiredView(source, R.id.vp_pages, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
  }

  public static void reset(OrChooseTab2Activity target) {
    target.mTabHost = null;
    target.mPager = null;
    target.mCustomToolbar = null;
  }
}
