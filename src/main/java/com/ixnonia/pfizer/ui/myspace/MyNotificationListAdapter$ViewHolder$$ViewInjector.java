/*
 * Binds a notification row's message, time and title TextViews from the inflated item view onto a
 * ViewHolder; reset nulls all three. findRequiredView fails, naming the field, when any of these
 * ids is missing from the row layout.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class MyNotificationListAdapter$ViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.myspace.MyNotificationListAdapter.ViewHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_notification_message, "field 'mTvNotificationMessage'");
		target.mTvNotificationMessage = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_notification_time, "field 'mTvNotificationTime'");
		target.mTvNotificationTime = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_notification_title, "field 'tv_notification_title'");
		target.tv_notification_title = (android.widget.TextView) view;
	}

	/**
	 * Only the holder's references are dropped; the row view and its TextViews stay as they were.
	 */
	public static void reset(com.ixnonia.pfizer.ui.myspace.MyNotificationListAdapter.ViewHolder target) {
		target.mTvNotificationMessage = null;
		target.mTvNotificationTime = null;
		target.tv_notification_title = null;
	}
}
