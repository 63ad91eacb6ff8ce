/*
 * Binds the three expandable sections and the loading panel of VaccineSummaryView from their
 * resource ids. reset clears those four fields to null.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class VaccineSummaryView$$ViewInjector
{
    /**
     * Every lookup is required, so the inflated layout must contain all four ids with views of the
     * cast classes.
     */
    public static void inject(ButterKnife.Finder finder, final VaccineSummaryView target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.expandable_brief, "field 'mBriefView'");
        target.mBriefView = (ExpandableInfoView) view;

        view = finder.findRequiredView(source, R.id.expandable_precautions, "field 'mPrecautionsView'");
        target.mPrecautionsView = (ExpandableInfoView) view;

        view = finder.findRequiredView(source, R.id.expandable_consent, "field 'mConsentView'");
        target.mConsentView = (ExpandableInfoView) view;

        view = finder.findRequiredView(source, R.id.summary_loading, "field 'mLoadingView'");
        target.mLoadingView = (LinearLayout) view;

    }

    /**
     * Clearing the fields drops the view references that the target holds.
     */
    public static void reset(VaccineSummaryView target)
    {
        target.mBriefView = null;
        target.mPrecautionsView = null;
        target.mConsentView = null;
        target.mLoadingView = null;
    }
}
