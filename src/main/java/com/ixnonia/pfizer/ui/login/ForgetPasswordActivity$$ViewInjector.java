/*
 * Binds the forgot-password screen's six views to the activity's fields and wires the code, next
 * and already-registered controls to the activity's single onClick. Each lookup uses ButterKnife's
 * Finder on the given source and fails with the quoted description when a required id is missing.
 * reset later nulls every field.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class ForgetPasswordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.login.ForgetPasswordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.custom_toolbar, "field \'mCustomToolbar\'");
        target.mCustomToolbar = (CustomToolbar) view;
        view = finder.findRequiredView(source, R.id.et_phone_number, "field \'mEtPhoneNumber\'");
        target.mEtPhoneNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_activation_code, "field \'mEtActivationCode\'");
        target.mEtActivationCode = (EditText) view;
        // The description names both the field and the method because this view also gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.get_activation_code, "field \'mBtnGetActivationCode\' and method \'onClick\'");
        target.mBtnGetActivationCode = (Button) view;
        // Each listener forwards to target.onClick, which tells the three controls apart by view
        // id, so they share one handler.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.next, "field \'mBtnNext\' and method \'onClick\'");
        target.mBtnNext = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.have_register, "field \'mTvHaveRegister\' and method \'onClick\'");
        target.mTvHaveRegister = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clearing the fields lets the views be released; after this, any use of them from the
     * activity finds null.
     */
    public static void reset(com.ixnonia.pfizer.ui.login.ForgetPasswordActivity target) {
        target.mCustomToolbar = null;
        target.mEtPhoneNumber = null;
        target.mEtActivationCode = null;
        target.mBtnGetActivationCode = null;
        target.mBtnNext = null;
        target.mTvHaveRegister = null;
    }
}
