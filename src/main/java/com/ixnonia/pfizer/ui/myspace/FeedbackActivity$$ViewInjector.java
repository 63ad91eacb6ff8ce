/*
 * Binds FeedbackActivity's three widget fields and its submit button. inject finds each id and
 * casts the view. The button is not stored; it only gets a listener that forwards its clicks to
 * target.onClick. reset nulls the three fields but leaves that listener in place.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mCustomToolbar = (CustomToolbar) view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'mEtFeedback'");
    target.mEtFeedback = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_check_text_number, "field 'mTvCheckTextNumber'");
    target.mTvCheckTextNumber = (TextView) view;
    // The description names the method, because this view exists only to carry the click listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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

  public static void reset(FeedbackActivity target) {
    target.mCustomToolbar = null;
    target.mEtFeedback = null;
    target.mTvCheckTextNumber = null;
  }
}
