/*
 * Handles a vaccination record with a single vaccine by filling in the hooks of
 * AbstractVaccinationFragment. init draws the toolbar, the info view and a detail or simple
 * summary. hasInjection asks for the injection date through SelectInjectDateDialogFragment; that
 * result comes back here as REQUEST_DATE and then opens ConfirmFinishDialogFragment. noInjection
 * resets the record and redraws. The two appointment hooks open ReservationTimeActivity.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.dao.Vaccine;

import org.joda.time.DateTime;

public class SingleVaccinationFragment extends AbstractVaccinationFragment {

    /**
     * REQUEST_DATE is handled before the base class sees any code, so a base request code of 0
     * would never reach the base class.
     */
    private static final int REQUEST_DATE = 0;
    public static final String EXTRA_UPDATE_DATE = "com.ixnonia.pfizer.ui.appointment.update_date";


    @Override
    protected void init() {
        Vaccine v = mVaccination.getVaccine1();
        mCustomToolbar.setTitle(v.getName());
        ((ActionBarActivity) getActivity()).setSupportActionBar(mCustomToolbar);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mVaccinationInfoView.bind(getActivity(), mVaccinationInfo);
        // Only a record in STATUS_INIT gets the detailed summary; any other state shows the simple
        // one.
        if (mVaccinationInfo.getState() == VaccinationInfo.STATUS_INIT) {
            mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_DETAIL, mVaccination, v);
        } else {
            mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_SIMPLE, mVaccination, v);
        }
    }

    @Override
    protected void hasInjection() {
        Bundle args = new Bundle();
        // The picker opens on the recommended time and cannot go past the moment it was requested,
        // so a reported injection date is not in the future.
        args.putSerializable(
                SelectInjectDateDialogFragment.ARG_INIT_DATE,
                new DateTime(mVaccinationInfo.getRecommendedTime())
        );
        args.putSerializable(
                SelectInjectDateDialogFragment.ARG_MAX_DATE,
                DateTime.now()
        );
        SelectInjectDateDialogFragment.show(
                SingleVaccinationFragment.this, REQUEST_DATE, args);
    }

    @Override
    protected void noInjection() {
        // The record goes back to STATUS_INIT and is stored, then init redraws so the summary
        // switches to its detailed form.
        mVaccinationInfo.setState(VaccinationInfo.STATUS_INIT);
        VaccinationInfoRepository.update(getActivity(), mVaccinationInfo);
        init();
    }

    @Override
    protected void startAppointment() {
        // The base hook runs first. The reservation screen then gets false, the record id, the
        // appointment id and first vaccine id as strings, two empty strings and the recommended
        // time.
        super.startAppointment();
        ReservationTimeActivity.gotoReservationActivity(
                getActivity(),
                false,
                mVaccinationInfo.getId(),
                String.valueOf(mVaccination.getAppointmentId()),
                String.valueOf(mVaccination.getVaccine1().getId()),
                "",
                "",
                mVaccinationInfo.getRecommendedTime()
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked date is kept in mSavedArgs under "arg_select_date" before the
                    // confirm dialog asks with REQUEST_FINISHED.
                    DateTime date = (DateTime) data.getExtras().getSerializable(EXTRA_UPDATE_DATE);
                    mSavedArgs.putSerializable("arg_select_date", date);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ConfirmFinishDialogFragment confirm = new ConfirmFinishDialogFragment();
                    confirm.setTargetFragment(this, REQUEST_FINISHED);
                    confirm.show(fm, "confirm-finish");
                    break;
                }
            // A cancelled date pick falls through here, so it and every other code, including REQUEST_FINISHED,
            // reaches the base class.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void restartAppointment() {
        // Same call as in startAppointment, but with true and without running the base hook first.
        ReservationTimeActivity.gotoReservationActivity(
                getActivity(),
                true,
                mVaccinationInfo.getId(),
                String.valueOf(mVaccination.getAppointmentId()),
                String.valueOf(mVaccination.getVaccine1().getId()),
                "",
                "",
                mVaccinationInfo.getRecommendedTime()
        );
    }
}
