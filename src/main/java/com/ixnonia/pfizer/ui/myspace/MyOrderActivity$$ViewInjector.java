/*
 * Looks up the toolbar and the list in the source view by id and stores them in the activity's
 * fields; reset clears both fields again.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class MyOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the field in its message.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = (RecyclerView) view;
  }

  public static void reset(MyOrderActivity target) {
    target.mCustomToolbar = null;
    target.mRvList = null;
  }
}
