/*
 * Stores the spacer row's LinearLayout, found by its id in the source view, in the space holder's
 * one field; reset sets it back to null.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class MySpaceAdapter$SpaceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MySpaceAdapter.SpaceViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_space, "field 'llSpace'");
    target.llSpace = (LinearLayout) view;
  }

  public static void reset(MySpaceAdapter.SpaceViewHolder target) {
    target.llSpace = null;
  }
}
