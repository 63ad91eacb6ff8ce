/*
 * Binds the views of the user-centre layout to the fragment's fields and clears those fields
 * again. inject looks up each of fifteen ids through the finder, casts the view to the field's
 * type and stores it on the target. For four items (baby material, my order, my notification,
 * feedback) it also attaches a click listener that hands the clicked view to itemClick, where the
 * fragment switches on the id. reset nulls the same fifteen fields, so it pairs with one earlier
 * inject on the same target.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class MySpaceFragment$$ViewInjector {
  /**
   * The finder hides whether source is a view or an activity. findRequiredView fails with an
   * exception when the id is missing, and the quoted description names the field or method in that
   * error. The target parameter is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final MySpaceFragment target, Object source) {
    // One local is reused for every lookup; each field is set straight after its lookup, so the
    // later reassignments do not affect earlier fields.
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    // The cast throws ClassCastException if the layout declares a different view class under this
    // id.
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_user_info_container, "field 'mLlUserInfoContainer'");
    target.mLlUserInfoContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.riv_user_pic, "field 'mRivUserPic'");
    target.mRivUserPic = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_userid, "field 'mTvUserid'");
    target.mTvUserid = (TextView) view;
    view = finder.findRequiredView(source, R.id.siv_baby_material, "field 'mSivBabyMaterial' and method 'itemClick'");
    target.mSivBabyMaterial = (SettingItemView) view;
    // Every listener forwards the view it receives, so itemClick can tell the four items apart
    // only by v.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.siv_my_order, "field 'mSivMyOrder' and method 'itemClick'");
    target.mSivMyOrder = (SettingItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.siv_my_notification, "field 'mSivMyNotification' and method 'itemClick'");
    target.mSivMyNotification = (SettingItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.itemClick(p0);
        }
      });
    // This item and the last four bound below get a field only, with no click listener attached
    // here.
    view = finder.findRequiredView(source, R.id.siv_family_invite_code, "field 'mSivFamilyInviteCode'");
    target.mSivFamilyInviteCode = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_feedback, "field 'mSivFeedback' and method 'itemClick'");
    target.mSivFeedback = (SettingItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.itemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.siv_my_gift, "field 'mSivMyGift'");
    target.mSivMyGift = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_my_safe, "field 'mSivMySafe'");
    target.mSivMySafe = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_shop, "field 'mSivShop'");
    target.mSivShop = (SettingItemView) view;
    view = finder.findRequiredView(source, R.id.siv_audio_book, "field 'mSivAudioBook'");
    target.mSivAudioBook = (SettingItemView) view;
  }
  /**
   * Dropping every reference lets the old view hierarchy be collected. Fields read after this call
   * are null until inject runs again.
   */
  public static void reset(MySpaceFragment target) {
    target.mCustomToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mLlUserInfoContainer = null;
    target.mRivUserPic = null;
    target.mTvUsername = null;
    target.mTvUserid = null;
    target.mSivBabyMaterial = null;
    target.mSivMyOrder = null;
    target.mSivMyNotification = null;
    target.mSivFamilyInviteCode = null;
    target.mSivFeedback = null;
    target.mSivMyGift = null;
    target.mSivMySafe = null;
    target.mSivShop = null;
    target.mSivAudioBook = null;
  }
}
