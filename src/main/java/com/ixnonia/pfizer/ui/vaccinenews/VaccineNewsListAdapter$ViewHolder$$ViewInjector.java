/*
 * Binds the four views of a news list row (picture, title, intro and time) into the adapter's
 * ViewHolder fields, and nulls them on reset.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

// Generated code from Butter Knife. Do not modify!
public class VaccineNewsListAdapter$ViewHolder$$ViewInjector {
  /**
   * Called when the ViewHolder constructor injects itself; every id must exist in the inflated row
   * layout, or findRequiredView fails and names the field it could not fill.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_news_pic, "field 'mIvNewsPic'");
    target.mIvNewsPic = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (android.widget.TextView) view;
  }

  /**
   * Clears all four references, so the holder cannot be bound again until it is injected again.
   */
  public static void reset(com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsListAdapter.ViewHolder target) {
    target.mIvNewsPic = null;
    target.mTvTitle = null;
    target.mTvIntro = null;
    target.mTvTime = null;
  }
}
