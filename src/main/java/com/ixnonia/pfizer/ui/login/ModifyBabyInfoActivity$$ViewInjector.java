/*
 * Binds the activity's view fields and click handlers to views found by id in the given source,
 * and clears those fields again. inject must run after the layout is set, as the activity's
 * onCreate does, because every lookup is a required one. reset nulls only the fields and leaves
 * the listeners attached to the views.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class ModifyBabyInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyBabyInfoActivity target, Object source) {
    View view;
    // Each findRequiredView fails instead of returning null when the id is absent, and the quoted
    // text names the field or method in that failure. The cast that follows assumes the layout's
    // view has the matching type.
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.riv_baby_pic, "field 'mIvBabyPic'");
    target.mIvBabyPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_baby_name, "field 'mEtBabyName'");
    target.mEtBabyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.radiobutton_son, "field 'mRadiobuttonSon'");
    target.mRadiobuttonSon = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radiobutton_girl, "field 'mRadiobuttonGirl'");
    target.mRadiobuttonGirl = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radiogroup_sex, "field 'mRadiogroupSex'");
    target.mRadiogroupSex = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_lvben_pic, "field 'mIvLvbenPic' and method 'OnClick'");
    target.mIvLvbenPic = (ImageView) view;
    // Clicks on this view, the birth certificate view and the submit button all go to the same
    // target.OnClick, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_birth_certificate, "field 'mIvBirthCertificate' and method 'OnClick'");
    target.mIvBirthCertificate = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The submit button is bound for its click only, so it has no field to assign here or to clear
    // in reset.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  public static void reset(ModifyBabyInfoActivity target) {
    target.mCustomToolbar = null;
    target.mIvBabyPic = null;
    target.mEtBabyName = null;
    target.mRadiobuttonSon = null;
    target.mRadiobuttonGirl = null;
    target.mRadiogroupSex = null;
    target.mTvBirthday = null;
    target.mIvLvbenPic = null;
    target.mIvBirthCertificate = null;
  }
}
