/*
 * Attaches the activity's views to its fields. Each id is looked up in the source, cast to the
 * field's widget type and stored on the target. The picture and confirm views also get click
 * listeners that forward to the target's onClick, and reset nulls the fields again.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class UntowardEffectActivity$$ViewInjector {
  /**
   * Every lookup is required, so if the layout lacks one of these ids, ButterKnife raises an error
   * that quotes the description string. Each cast assumes the widget behind that id matches the
   * field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.et_sick_description, "field 'mEtSickDescription'");
    target.mEtSickDescription = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_check_text_number, "field 'mTvCheckTextNumber'");
    target.mTvCheckTextNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_add_picture, "field 'mIvAddPicture' and method 'onClick'");
    target.mIvAddPicture = (ImageView) view;
    // Both listeners call the same target.onClick, which tells the two views apart by their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_temperature, "field 'mEtTemperature'");
    target.mEtTemperature = (EditText) view;
    view = finder.findRequiredView(source, R.id.radiogroup_zhengzhuang, "field 'mRadiogroupZhengzhuang'");
    target.mRadiogroupZhengzhuang = (RadioGroup) view;
  }

  /**
   * Clears the same seven fields that inject set, so the target no longer references the views.
   */
  public static void reset(com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectActivity target) {
    target.mCustomToolbar = null;
    target.mEtSickDescription = null;
    target.mTvCheckTextNumber = null;
    target.mIvAddPicture = null;
    target.mBtnSure = null;
    target.mEtTemperature = null;
    target.mRadiogroupZhengzhuang = null;
  }
}
