/*
 * Copies views out of the inflated fragment layout into the fragment's package-visible fields, and
 * clears those fields again. ButterKnife.inject, called from the fragment's onViewCreated, reaches
 * inject here. inject looks up each id through the supplied ButterKnife.Finder and casts the
 * result to the field's declared type. The finder fails with the quoted field description when an
 * id is absent. reset sets the same eighteen fields back to null. The fragment's view fields hold
 * values only after inject has run.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;

public class AbstractVaccinationFragment$$ViewInjector {
    /**
     * source is whatever the finder searches, here the fragment's root view. Every pair reuses the
     * single local view. A layout element whose class differs from the field's type makes the cast
     * throw ClassCastException. The lookups stop at the first failure, so the fields after it stay
     * unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixnonia.pfizer.ui.appointment.AbstractVaccinationFragment target, Object source) {
        View view;
        // The third argument only names the field for the finder's error message. It has no effect
        // on which view is found.
        view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
        target.mCustomToolbar = (com.ixnonia.pfizer.ui.widgets.CustomToolbar) view;
        view = finder.findRequiredView(source, R.id.item_vaccination_info, "field 'mVaccinationInfoView'");
        target.mVaccinationInfoView = (com.ixnonia.pfizer.ui.appointment.VaccinationInfoView) view;
        view = finder.findRequiredView(source, R.id.view_summary_vaccine, "field 'mVaccineSummaryView'");
        target.mVaccineSummaryView = (com.ixnonia.pfizer.ui.appointment.VaccineSummaryView) view;
        view = finder.findRequiredView(source, R.id.ll_func_appointment, "field 'mFuncAppointmentLayout'");
        target.mFuncAppointmentLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_func_injection, "field 'mFuncInjectionLayout'");
        target.mFuncInjectionLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_func_last, "field 'mFuncLast'");
        target.mFuncLast = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_func_review, "field 'mFuncReviewLayout'");
        target.mFuncReviewLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bt_start_appointment, "field 'mStartButton'");
        target.mStartButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.bt_has_injection, "field 'mHasInjectionButton'");
        target.mHasInjectionButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.bt_no_injection, "field 'mNoInjectionButton'");
        target.mNoInjectionButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.bt_restart, "field 'mRestartButton'");
        target.mRestartButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.tv_appointment_date, "field 'mAppointmentDateView'");
        target.mAppointmentDateView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.bt_finish, "field 'mFinishButton'");
        target.mFinishButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.bt_signed, "field 'mSignedButton'");
        target.mSignedButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.review_discribe, "field 'mReviewDiscribeText'");
        target.mReviewDiscribeText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.bt_additional_information, "field 'mAddInformationButton'");
        target.mAddInformationButton = (android.widget.Button) view;
        // The untoward-effect container is bound as a LinearLayout because the fragment uses it
        // both as a visibility toggle and as a click target.
        view = finder.findRequiredView(source, R.id.layout_untoward_effect, "field 'mUntowardEffectLayout'");
        target.mUntowardEffectLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_untoward_effect_info, "field 'mUntowardEffectView'");
        target.mUntowardEffectView = (android.widget.TextView) view;
    }

    /**
     * Releases every view reference that inject set, in the same order. It only assigns null and
     * looks nothing up, so it also runs without error on a target that was never injected.
     */
    public static void reset(com.ixnonia.pfizer.ui.appointment.AbstractVaccinationFragment target) {
        target.mCustomToolbar = null;
        target.mVaccinationInfoView = null;
        target.mVaccineSummaryView = null;
        target.mFuncAppointmentLayout = null;
        target.mFuncInjectionLayout = null;
        target.mFuncLast = null;
        target.mFuncReviewLayout = null;
        target.mStartButton = null;
        target.mHasInjectionButton = null;
        target.mNoInjectionButton = null;
        target.mRestartButton = null;
        target.mAppointmentDateView = null;
        target.mFinishButton = null;
        target.mSignedButton = null;
        target.mReviewDiscribeText = null;
        target.mAddInformationButton = null;
        target.mUntowardEffectLayout = null;
        target.mUntowardEffectView = null;
    }
}
