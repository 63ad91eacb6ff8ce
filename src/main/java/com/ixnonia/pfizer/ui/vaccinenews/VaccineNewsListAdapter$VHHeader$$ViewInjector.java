/*
 * Binds and clears the single image view of the adapter's header row holder.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

// Generated code from Butter Knife. Do not modify!
public class VaccineNewsListAdapter$VHHeader$$ViewInjector {
  /**
   * A header layout without image_view fails here through findRequiredView instead of leaving
   * imageView null.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsListAdapter.VHHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (android.widget.ImageView) view;
  }

  public static void reset(com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsListAdapter.VHHeader target) {
    target.imageView = null;
  }
}
