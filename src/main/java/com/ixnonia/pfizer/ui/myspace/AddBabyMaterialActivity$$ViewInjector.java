/*
 * Binds the add-baby screen's views into the activity's fields and sends their clicks to it.
 * `inject` looks up thirteen views by id, casts each one to its field's type and stores it. Six of
 * these views (the baby picture, birthday, green-book picture, birth-certificate picture, station
 * row and submit button) get a listener that forwards the clicked view to the activity's single
 * `OnClick` handler. `reset` clears the same thirteen fields again.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class AddBabyMaterialActivity$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's `findRequiredView`, which throws when the id is absent.
   * A layout missing any of these ids therefore fails during injection, not later with a null
   * field. The quoted text names the field or method so the failure message points to it.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.myspace.AddBabyMaterialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    // The casts are unchecked until run time, so a layout that uses a different widget type for an
    // id throws ClassCastException here.
    target.mCustomToolbar = (CustomToolbar) view;
    
    view = finder.findRequiredView(source, R.id.riv_baby_pic, "field 'mIvBabyPic' and method 'OnClick'");
    target.mIvBabyPic = (ImageView) view;
    // Every forwarding listener passes the clicked view unchanged, because `target.OnClick` tells
    // the sources apart only by `getId()`.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.mEtBabyName = (EditText) finder.findRequiredView(source, R.id.et_baby_name, "field 'mEtBabyName'");
    
    view = finder.findRequiredView(source, R.id.radiobutton_son, "field 'mRadiobuttonSon'");
    target.mRadiobuttonSon = (RadioButton) view;
    
    view = finder.findRequiredView(source, R.id.radiobutton_girl, "field 'mRadiobuttonGirl'");
    target.mRadiobuttonGirl = (RadioButton) view;
    
    view = finder.findRequiredView(source, R.id.radiogroup_sex, "field 'mRadiogroupSex'");
    target.mRadiogroupSex = (RadioGroup) view;
    
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'OnClick'");
    target.mTvBirthday = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.mEtBirthCertificateNo = (EditText) finder.findRequiredView(source, R.id.et_birth_certificate_no, "field 'mEtBirthCertificateNo'");
    
    view = finder.findRequiredView(source, R.id.iv_lvben_pic, "field 'mIvLvbenPic' and method 'OnClick'");
    target.mIvLvbenPic = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    
    view = finder.findRequiredView(source, R.id.iv_birth_certificate, "field 'mIvBirthCertificate' and method 'OnClick'");
    target.mIvBirthCertificate = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.mIvArrowForward = (ImageView) finder.findRequiredView(source, R.id.iv_arrow_forward, "field 'mIvArrowForward'");
    
    view = finder.findRequiredView(source, R.id.rl_select_vaccine_site, "field 'mRlSelectVaccineSite' and method 'OnClick'");
    target.mRlSelectVaccineSite = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.mTvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
    
    // The submit button is bound only for its click, so no field is stored and `reset` has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls every field that `inject` filled. The click listeners stay attached to the views,
   * because this method only clears the activity's references.
   */
  public static void reset(com.ixnonia.pfizer.ui.myspace.AddBabyMaterialActivity target) {
    target.mCustomToolbar = null;
    target.mIvBabyPic = null;
    target.mEtBabyName = null;
    target.mRadiobuttonSon = null;
    target.mRadiobuttonGirl = null;
    target.mRadiogroupSex = null;
    target.mTvBirthday = null;
    target.mEtBirthCertificateNo = null;
    target.mIvLvbenPic = null;
    target.mIvBirthCertificate = null;
    target.mIvArrowForward = null;
    target.mRlSelectVaccineSite = null;
    target.mTvStationName = null;
  }
}
