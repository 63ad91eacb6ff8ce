/*
 * Binds a doctor row's time and message text views by id to the holder's fields; either id missing
 * makes the finder fail. reset nulls both fields.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class UntowardEffectListAdapter$DoctorViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListAdapter.DoctorViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = (TextView) view;
  }
  public static void reset(com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListAdapter.DoctorViewHolder target) {
    target.mTvTime = null;
    target.mTvMessage = null;
  }
}
