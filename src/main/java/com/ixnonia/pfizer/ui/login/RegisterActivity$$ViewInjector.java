/*
 * Binds the views of a RegisterActivity to its fields and clears them again. inject finds seven
 * required views by id in the source and casts each into its field. Four of them, the get-code
 * button, the agree box, the rule text and the next button, get a listener that hands the click to
 * the activity's onClick, where the view id decides what runs. reset nulls all seven fields.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming this field when the id is missing, so every id bound
    // here must be in the source layout.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_activation_code, "field 'mEtActivationCode'");
    target.mEtActivationCode = (EditText) view;
    // Each listener forwards the clicked view unchanged, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.get_activation_code, "field 'mBtnGetActivationCode' and method 'onClick'");
    target.mBtnGetActivationCode = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The checkbox gets the shared listener too, but onClick has no case for its id. A click only
    // toggles the box, and its state is read later in handleNextConfirm.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree' and method 'onClick'");
    target.mCbAgree = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vaccine_rule, "field 'mTvVaccineRule' and method 'onClick'");
    target.mTvVaccineRule = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = (Button) view;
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
   * Clears every field inject set, in the same order.
   */
  public static void reset(RegisterActivity target) {
    target.mCustomToolbar = null;
    target.mEtPhoneNumber = null;
    target.mEtActivationCode = null;
    target.mBtnGetActivationCode = null;
    target.mCbAgree = null;
    target.mTvVaccineRule = null;
    target.mBtnNext = null;
  }
}
