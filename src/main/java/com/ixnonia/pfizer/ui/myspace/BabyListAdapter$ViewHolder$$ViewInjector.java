/*
 * Binds the seven widget fields of a BabyListAdapter row holder to views in that row, and clears
 * them again. inject looks each id up with findRequiredView and casts the view to its field's
 * type. The quoted field name goes into the error raised when an id is absent. reset nulls the
 * same seven fields.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;

public class BabyListAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view that the ViewHolder constructor passes through ButterKnife.inject. The
   * casts assume listitem_babymaterial declares each id with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final BabyListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child_item, "field 'mLayoutChildDetail'");
    target.mLayoutChildDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.riv_baby_pic, "field 'mRivBabyPic'");
    target.mRivBabyPic = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_review_status, "field 'mTvReviewStatus'");
    target.mTvReviewStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'mTvBabyName'");
    target.mTvBabyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baby_sex, "field 'mTvBabySex'");
    target.mTvBabySex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baby_birthday, "field 'mTvBabyBirthday'");
    target.mTvBabyBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_set_as_default, "field 'mBtnSetAsDefault'");
    target.mBtnSetAsDefault = (Button) view;
  }

  /**
   * Only drops the references. The views and any listeners already set on them are left untouched.
   */
  public static void reset(BabyListAdapter.ViewHolder target) {
    target.mLayoutChildDetail = null;
    target.mRivBabyPic = null;
    target.mTvReviewStatus = null;
    target.mTvBabyName = null;
    target.mTvBabySex = null;
    target.mTvBabyBirthday = null;
    target.mBtnSetAsDefault = null;
  }
}
