/*
 * Binds the invite screen's toolbar, phone field, role spinner and send button from a source view
 * tree onto an InviteFamilyActivity, and routes send-button clicks to its onSubmit. reset clears
 * the four field references, so inject must run before the activity touches any of them.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class InviteFamilyActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.myspace.InviteFamilyActivity target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so a layout
		// lacking any of these views stops binding at that lookup.
		view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
		target.mCustomToolbar = (com.ixnonia.pfizer.ui.widgets.CustomToolbar) view;
		view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
		target.mEtPhoneNumber = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.spinner_select_role, "field 'mSpinnerSelectRole'");
		target.mSpinnerSelectRole = (android.widget.Spinner) view;
		view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onSubmit'");
		target.mBtnSend = (android.widget.Button) view;
		// The listener captures the final target, so each click calls onSubmit with the clicked
		// button as its argument.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0
				) {
					target.onSubmit(p0);
				}
			}
		);
	}

	/**
	 * Only the field references are cleared; the click listener set in inject stays on the button.
	 */
	public static void reset(com.ixnonia.pfizer.ui.myspace.InviteFamilyActivity target) {
		target.mCustomToolbar = null;
		target.mEtPhoneNumber = null;
		target.mSpinnerSelectRole = null;
		target.mBtnSend = null;
	}
}
