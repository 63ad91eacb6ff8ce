/*
 * Binds and clears the three views of ChildShowFragment. inject looks up each id in source, casts
 * it to the field's type and assigns it. reset sets the same three fields back to null. The text
 * given to findRequiredView names the field in the error raised when a view is absent.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;

public class ChildShowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.ChildShowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child_avatar, "field 'mChildAvatarView'");
    target.mChildAvatarView = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.child_name, "field 'mChildNameView'");
    target.mChildNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.child_months, "field 'mChildMonthsView'");
    target.mChildMonthsView = (TextView) view;
  }

  public static void reset(com.ixnonia.pfizer.ui.appointment.ChildShowFragment target) {
    target.mChildAvatarView = null;
    target.mChildNameView = null;
    target.mChildMonthsView = null;
  }
}
