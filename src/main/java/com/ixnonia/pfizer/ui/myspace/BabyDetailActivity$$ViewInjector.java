/*
 * Binds each view field of a BabyDetailActivity to the view with the matching resource id, found
 * through the supplied finder, and clears those same fields again in reset. inject must run only
 * once the layout holding these ids is in place, because every lookup is required. reset drops the
 * view references so the activity stops holding the views after they are torn down.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public class BabyDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id makes inject fail instead of leaving a null
   * field; the quoted string names the field in that failure message. A cast to the field's type
   * follows each lookup, so a view of a different class under that id makes the cast throw.
   */
  public static void inject(final ButterKnife.Finder finder, final BabyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.riv_baby_pic, "field 'mRivBabyPic'");
    target.mRivBabyPic = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'mTvBabyName'");
    target.mTvBabyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baby_id, "field 'mTvBabyId'");
    target.mTvBabyId = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_baby_info_container, "field 'mLlBabyInfoContainer'");
    target.mLlBabyInfoContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.siv_baby_sex, "field 'mSivBabySex'");
    target.mSivBabySex = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_baby_birthday, "field 'mSivBabyBirthday'");
    target.mSivBabyBirthday = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_birth_certificate_no, "field 'mSivBirthCertificateNo'");
    target.mSivBirthCertificateNo = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_area, "field 'mSivArea'");
    target.mSivArea = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_jiezhong_address, "field 'mSivJiezhongAddress'");
    target.mSivJiezhongAddress = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_review_status, "field 'mSivReviewStatus'");
    target.mSivReviewStatus = (SettingItemView) view;
  }

  /**
   * Nulls exactly the eleven fields that inject assigns, in the same order; any field added to
   * inject needs a matching line here or its view stays referenced.
   */
  public static void reset(BabyDetailActivity target) {
    target.mCustomToolbar = null;
    target.mRivBabyPic = null;
    target.mTvBabyName = null;
    target.mTvBabyId = null;
    target.mLlBabyInfoContainer = null;
    target.mSivBabySex = null;
    target.mSivBabyBirthday = null;
    target.mSivBirthCertificateNo = null;
    target.mSivArea = null;
    target.mSivJiezhongAddress = null;
    target.mSivReviewStatus = null;
  }
}
