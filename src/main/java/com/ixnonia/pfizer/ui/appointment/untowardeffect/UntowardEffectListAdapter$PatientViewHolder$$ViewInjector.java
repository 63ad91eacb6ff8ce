/*
 * Binds a patient row's views to the holder's fields by id: the time, two vaccine names,
 * temperature, size, description and the picture view. Each id is required, so a layout lacking
 * any of them fails at inject, with the quoted field named. reset nulls all seven fields.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class UntowardEffectListAdapter$PatientViewHolder$$ViewInjector {
  /**
   * Uses the same tv_time id as the doctor row, but each row type looks it up in its own inflated
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListAdapter.PatientViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.effect_vaccine1, "field 'mVaccine1Text'");
    target.mVaccine1Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.effect_vaccine2, "field 'mVaccine2Text'");
    target.mVaccine2Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.effect_temperature, "field 'mTemperatureText'");
    target.mTemperatureText = (TextView) view;
    view = finder.findRequiredView(source, R.id.effect_size, "field 'mSizeText'");
    target.mSizeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.effect_descript, "field 'mDescriptText'");
    target.mDescriptText = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'mUserImage'");
    target.mUserImage = (ImageView) view;
  }
  public static void reset(com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListAdapter.PatientViewHolder target) {
    target.mTvTime = null;
    target.mVaccine1Text = null;
    target.mVaccine2Text = null;
    target.mTemperatureText = null;
    target.mSizeText = null;
    target.mDescriptText = null;
    target.mUserImage = null;
  }
}
