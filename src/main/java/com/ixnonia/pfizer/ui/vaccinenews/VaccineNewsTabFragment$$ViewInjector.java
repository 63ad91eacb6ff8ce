/*
 * Binds the tab fragment's two views: inject finds the required pager and tabHost views in the
 * source and stores them in mPager and mTabHost, while reset sets both fields back to null.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccineNewsTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsTabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tabHost, "field 'mTabHost'");
    target.mTabHost = (TabHost) view;
  }

  public static void reset(com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsTabFragment target) {
    target.mPager = null;
    target.mTabHost = null;
  }
}
