/*
 * Binds the consent screen's three views to the activity's fields with ButterKnife's Finder, which
 * looks each id up in the given source, and clears those fields again in reset.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class ConsentAgreementActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.login.ConsentAgreementActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // layout must contain all three views.
        view = finder.findRequiredView(source, R.id.custom_toolbar, "field \'mCustomToolbar\'");
        target.mCustomToolbar = (CustomToolbar) view;
        view = finder.findRequiredView(source, R.id.vaccine_rule, "field \'mTvVaccineRule\'");
        target.mTvVaccineRule = (TextView) view;
        view = finder.findRequiredView(source, R.id.consent_agreement_detail, "field \'mTvConsentAgreementDetail\'");
        target.mTvConsentAgreementDetail = (TextView) view;
    }

    /**
     * Nulls the fields so the activity stops holding its views after unbinding.
     */
    public static void reset(com.ixnonia.pfizer.ui.login.ConsentAgreementActivity target) {
        target.mCustomToolbar = null;
        target.mTvVaccineRule = null;
        target.mTvConsentAgreementDetail = null;
    }
}
