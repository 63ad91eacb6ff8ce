/*
 * Binds the detail screen's five views into the activity's fields when the activity injects
 * itself, and clears those fields again on reset.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

// Generated code from Butter Knife. Do not modify!
public class VaccineNewsDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a null field; the string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (com.ixnonia.pfizer.ui.widgets.CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'mTvSummary'");
    // The summary id is cast to a WebView, so the layout must declare it as one or this cast
    // fails.
    target.mTvSummary = (android.webkit.WebView) view;
  }

  /**
   * Drops all five view references held by the activity.
   */
  public static void reset(com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsDetailActivity target) {
    target.mCustomToolbar = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvImage = null;
    target.mTvSummary = null;
  }
}
