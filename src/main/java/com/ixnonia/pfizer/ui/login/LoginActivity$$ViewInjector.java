/*
 * Binds the login screen's view fields to views found in a source by resource id, and sends clicks
 * on the login button, the register link and the forgot-password link to the activity's onClick.
 * inject looks up each view through the finder, casts it to the field's type and stores it on the
 * target. reset clears the same six fields. inject needs a source whose layout already holds these
 * ids, and reset undoes what inject set.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here instead of leaving the field null; the
    // description names the field (and method) that needed it, and the cast below fails if the
    // view has another type.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = (Button) view;
    // The listener captures the final target and passes along the clicked view, so the activity's
    // single onClick tells the three clickable views apart by their ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the fields drops the activity's references to the views; they stay null until inject
   * runs again.
   */
  public static void reset(LoginActivity target) {
    target.mCustomToolbar = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPassword = null;
  }
}
