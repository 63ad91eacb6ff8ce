/*
 * Binds the views of a PasswordActivity to its fields and later clears them. inject looks up four
 * required views by id in the source, casts each into its field and sends clicks on the register
 * button to the activity's onClick. reset undoes the same four bindings.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class PasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PasswordActivity target, Object source) {
    View view;
    // findRequiredView raises an error carrying this description when the id is absent from the
    // source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields inject set, so the activity stops holding its views.
   */
  public static void reset(PasswordActivity target) {
    target.mCustomToolbar = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnRegister = null;
  }
}
