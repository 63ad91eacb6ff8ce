/*
 * Binds the left image, title text and right image of a normal space row to the holder's fields,
 * each found by id in the source view; reset nulls all three.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class MySpaceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MySpaceAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.user_home_item_image_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_home_item_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_home_item_image_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
  }

  public static void reset(MySpaceAdapter.ViewHolder target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
  }
}
