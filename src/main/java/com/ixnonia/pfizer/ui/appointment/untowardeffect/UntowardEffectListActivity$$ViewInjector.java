/*
 * Binds the list screen's toolbar, list, bottom bar and continue button to the activity's fields
 * by view id, and routes clicks on that button to the activity's onClick; reset clears the same
 * four fields.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class UntowardEffectListActivity$$ViewInjector {
  /**
   * Each lookup goes through the finder, which fails when the id is absent from source, with the
   * quoted text naming the field; the casts assume the layout's views have these types.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_continue_submit, "field 'mBtnContinueSubmit' and method 'onClick'");
    target.mBtnContinueSubmit = (Button) view;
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
  /**
   * Nulls the four fields inject set, so the activity drops its view references.
   */
  public static void reset(com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListActivity target) {
    target.mCustomToolbar = null;
    target.mRvList = null;
    target.mLlBottom = null;
    target.mBtnContinueSubmit = null;
  }
}
