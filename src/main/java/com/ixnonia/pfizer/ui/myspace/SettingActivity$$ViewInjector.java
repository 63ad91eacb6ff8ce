/*
 * Binds the settings screen's toolbar and two setting rows from a source view into the activity's
 * fields, and sends clicks on those rows and on the exit button to the activity's one onClick
 * handler. inject must run after the layout exists so each lookup can find its view, and reset
 * clears the three fields again.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must hold every id looked up
    // here.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.siv_check_update, "field 'mSivCheckUpdate' and method 'onClick'");
    target.mSivCheckUpdate = (SettingItemView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.siv_phone, "field 'mSivPhone' and method 'onClick'");
    target.mSivPhone = (SettingItemView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    // The exit button gets only a listener and has no field, which is why reset clears three
    // fields and not four.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
  }

  public static void reset(SettingActivity target) {
    target.mCustomToolbar = null;
    target.mSivCheckUpdate = null;
    target.mSivPhone = null;
  }
}
