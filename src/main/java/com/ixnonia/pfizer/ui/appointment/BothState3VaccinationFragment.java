/*
 * Shows a single vaccine chosen by the which argument (1 or 2) after the two-stage flow, with only
 * the appointment panel visible. Its reservation is started for that vaccine, passing the other
 * vaccine's id and the injection date recorded by the other stage. Stage two sends which = 1 with
 * the date in the stage-two result, and which = 2 with the date in the stage-one result, so each
 * case reads the result that holds a date.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.ixnonia.pfizer.dao.Vaccine;

import java.text.SimpleDateFormat;

public class BothState3VaccinationFragment extends AbstractVaccinationFragment {

    private int mWhich;
    private StateResult mState1Result;
    private StateResult mState2Result;
    Vaccine mVaccine;

    @Override
    protected void init() {
        Bundle args = getArguments();
        // A missing key defaults to 1, the first vaccine.
        mWhich = args.getInt("com.ixnonia.pfizer.both_which", 1);
        mState1Result = (StateResult) args.getSerializable("com.ixnonia.pfizer.state1_result");
        mState2Result = (StateResult) args.getSerializable("com.ixnonia.pfizer.state2_result");
        switch (mWhich) {
            case 1:
                mVaccine = mVaccination.getVaccine1();
                break;
            case 2:
                mVaccine = mVaccination.getVaccine2();
                break;
            default:
                // Any value other than 1 or 2 stops init with an exception.
                throw new UnsupportedOperationException("no this id's vaccine");
        }

        mCustomToolbar.setTitle(mVaccine.getName());
        ((ActionBarActivity) getActivity()).setSupportActionBar(mCustomToolbar);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mVaccinationInfoView.bind(getActivity(), mVaccinationInfo, mWhich);
        // Unlike stages one and two, this stage always uses the detailed summary regardless of
        // state.
        mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_DETAIL, mVaccination,mVaccine);

        mFuncAppointmentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initFuncPanel() {
        mFuncAppointmentLayout.setVisibility(View.VISIBLE);
        mFuncReviewLayout.setVisibility(View.GONE);
        mFuncLast.setVisibility(View.GONE);

        mFuncInjectionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void startAppointment() {
        super.startAppointment();
        // The pattern yields a four-digit year, two-digit month and two-digit day joined by
        // hyphens, in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        switch (mWhich) {
            case 1:
                // For vaccine 1 the companion is vaccine 2, and the date comes from the stage-two
                // result set by the date picker.
                ReservationTimeActivity.gotoReservationActivity(getActivity(), false,
                        mVaccinationInfo.getId(),
                        String.valueOf(mVaccination.getAppointmentId()),
                        String.valueOf(mVaccine.getId()),
                        String.valueOf(mVaccination.getVaccine2().getId()),
                        dateFormat.format(mState2Result.injectDate.toDate()),mVaccinationInfo.getRecommendedTime());
                break;
            case 2:
                // For vaccine 2 the companion is vaccine 1, and the date comes from the stage-one
                // result that recorded the first injection.
                ReservationTimeActivity.gotoReservationActivity(getActivity(), false,
                        mVaccinationInfo.getId(),
                        String.valueOf(mVaccination.getAppointmentId()),
                        String.valueOf(mVaccine.getId()),
                        String.valueOf(mVaccination.getVaccine1().getId()),
                        dateFormat.format(mState1Result.injectDate.toDate()),mVaccinationInfo.getRecommendedTime());
                break;
            default:
                throw new UnsupportedOperationException("no this id's vaccine");
        }
    }
}
