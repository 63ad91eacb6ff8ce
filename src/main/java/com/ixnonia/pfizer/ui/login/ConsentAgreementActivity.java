/*
 * Shows the consent agreement screen. It inflates the layout, binds the views, installs the custom
 * toolbar as the action bar and renders the agreement text from an HTML string resource.
 */
package com.ixnonia.pfizer.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

/**
 * 知情同意书活动 <br/>
 * <br/>
 */
public class ConsentAgreementActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar) CustomToolbar mCustomToolbar;
    @InjectView(R.id.vaccine_rule) TextView mTvVaccineRule;
    @InjectView(R.id.consent_agreement_detail) TextView mTvConsentAgreementDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_agreement);
        // Must follow setContentView, since injection looks the views up in the inflated layout.
        ButterKnife.inject(this);

        mCustomToolbar.setTitle(R.string.title_activity_consent_agreement);
        setSupportActionBar(mCustomToolbar);

        // Html.fromHtml turns the markup in the resource into styled text; plain setText would
        // show the tags.
        mTvConsentAgreementDetail.setText(Html.fromHtml(getResources().getString(R.string.consent_agreement_detail)));
    }
}
