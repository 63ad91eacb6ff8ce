/*
 * Looks up the notification screen's toolbar and RecyclerView in a source view tree and assigns
 * them to a MyNotificationActivity; reset nulls both. If either id is missing, findRequiredView
 * fails during inject.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class MyNotificationActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.myspace.MyNotificationActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
		target.mCustomToolbar = (com.ixnonia.pfizer.ui.widgets.CustomToolbar) view;
		view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
		target.mRvList = (android.support.v7.widget.RecyclerView) view;
	}

	public static void reset(com.ixnonia.pfizer.ui.myspace.MyNotificationActivity target) {
		target.mCustomToolbar = null;
		target.mRvList = null;
	}
}
