/*
 * Binds the list fragment's view: inject finds the required rv_list view in the source and stores
 * it in mRvList, and reset sets that field back to null.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccineNewsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = (RecyclerView) view;
  }

  public static void reset(com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsListFragment target) {
    target.mRvList = null;
  }
}
