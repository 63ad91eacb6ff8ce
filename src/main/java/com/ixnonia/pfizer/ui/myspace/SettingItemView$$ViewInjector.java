/*
 * Looks up the seven child views of a setting row inside a source view and stores them in the
 * row's fields, and reset sets all seven back to null. Each lookup is required, so the inflated
 * row layout must hold every id or binding fails at the first missing one. Each cast also fixes
 * the view type for that id.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class SettingItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SettingItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_setting_item_container, "field 'rlSettingItemContainer'");
    target.rlSettingItemContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.user_home_item_image_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_home_item_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_home_item_image_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    // The extra-info container and its text and image views are bound as separate fields. This
    // lets SettingItemView make the container visible and change its text or image on their own.
    view = finder.findRequiredView(source, R.id.ll_extra_info, "field 'mLlExtraInfo'");
    target.mLlExtraInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    target.mTvExtraInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_extra_info_img, "field 'mIvExtraImg'");
    target.mIvExtraImg = (ImageView) view;
  }

  public static void reset(SettingItemView target) {
    target.rlSettingItemContainer = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mLlExtraInfo = null;
    target.mTvExtraInfo = null;
    target.mIvExtraImg = null;
  }
}
