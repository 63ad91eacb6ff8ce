/*
 * Shows the second vaccine of a two-vaccine appointment and decides what follows from the
 * stage-one result passed in the arguments. On creation it shows an alert naming both vaccines,
 * reads that result and keeps its inject date in mSavedArgs. If stage one had an injection,
 * hasInjection asks for confirmation and then opens a finish dialog with the appointment id and
 * that date, while noInjection moves to stage three for vaccine 2. Otherwise hasInjection asks for
 * a date and moves to stage three for vaccine 1, while noInjection resets the record to
 * STATUS_INIT and reopens the plain info page.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.dao.Vaccine;

import org.joda.time.DateTime;

public class BothState2VaccinationFragment extends AbstractVaccinationFragment {

    public static final String EXTRA_UPDATE_DATE = "com.ixnonia.pfizer.ui.appointment.update_date";

    /**
     * Request codes 0 and 1 keep the confirm dialog and the date picker apart in onActivityResult.
     */
    private static final int REQUEST_CONFIRM = 0;

    /**
     * Read from the arguments in onActivityCreated; hasInjection, noInjection and onActivityResult
     * all branch on its hasInjection flag.
     */
    private StateResult mState1Result;

    private StateResult mState2Result;
    private static final int REQUEST_GET_INJECT_DATE = 1;

    @Override
    protected void init() {
        Vaccine vaccine = mVaccination.getVaccine2();
        vaccine.refresh();
        mCustomToolbar.setTitle(vaccine.getName());
        ((ActionBarActivity) getActivity()).setSupportActionBar(mCustomToolbar);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Index 2 makes the info view describe the second vaccine.
        mVaccinationInfoView.bind(getActivity(), mVaccinationInfo, 2);


        if (mVaccinationInfo.getState().intValue() == VaccinationInfo.STATUS_INIT){
            mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_DETAIL, mVaccination,vaccine);
        } else {
            mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_SIMPLE, mVaccination,vaccine);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The alert is shown each time onActivityCreated runs, before the stage-one result is
        // read.
        showBothAlert((ActionBarActivity) getActivity());

        mState1Result = (StateResult) getArguments().getSerializable("com.ixnonia.pfizer.both_state_result");

        if (mState1Result != null) {
            // Stored under arg_select_date so the REQUEST_CONFIRM branch can read the same date
            // back later.
            mSavedArgs.putSerializable("arg_select_date", mState1Result.injectDate);
        }
    }

    private void showBothAlert(ActionBarActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        BothAlertDialogFragment.newInstance(
                mVaccination.getVaccine1().getName(),
                mVaccination.getVaccine2().getName())
                .show(fm, "alert");
    }

    @Override
    protected void hasInjection() {
        FragmentManager fm = ((ActionBarActivity) getActivity()).getSupportFragmentManager();

        // With a stage-one injection only a confirmation is needed; without one the user must
        // first pick when this injection happened.
        if (mState1Result.hasInjection) {
            CompeleteConfirmDialogFragment dialog = new CompeleteConfirmDialogFragment();
            dialog.setTargetFragment(this, REQUEST_CONFIRM);
            dialog.show(fm, "complete-confirm");
        } else {
            Bundle args = new Bundle();

            args.putSerializable("initial-date",new DateTime(mVaccinationInfo.getRecommendedTime()));
            args.putSerializable("max-date", DateTime.now());
            SelectInjectDateDialogFragment.show(this, REQUEST_GET_INJECT_DATE, args);
        }
    }

    @Override
    protected void noInjection() {
        Log.i("panther","33333333333");
        if (mState1Result.hasInjection) {
            // which = 2 tells stage three to show vaccine 2, with stage one marked as injected and
            // stage two as not injected.
            gotoState3WithState(2, mState1Result, StateResult.generateNoInjectionState());
        } else {
            // The state is reset to STATUS_INIT and saved before navigating, so the reopened page
            // starts over; its arguments carry no both_state value.
            mVaccinationInfo.setState(VaccinationInfo.STATUS_INIT);
            VaccinationInfoRepository.update(getActivity(), mVaccinationInfo);
            Bundle args = new Bundle();
            args.putLong("com.ixnonia.pfizer.vaccination_id", mVaccinationInfo.getId());
            SubVaccinationActivity.gotoVaccinationInfoPage(getActivity(), args);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    // A confirmation only matters when stage one had an injection; otherwise an OK
                    // result does nothing.
                    if (mState1Result.hasInjection) {
                        FragmentManager fm = ((ActionBarActivity) getActivity()).getSupportFragmentManager();
                        long rid = mVaccination.getAppointmentId();
                        // This is the date saved in onActivityCreated; it is passed on as epoch
                        // milliseconds.
                        DateTime injectDate = (DateTime) mSavedArgs.getSerializable("arg_select_date");
                        FinishHandleDialogFragment dialog = FinishHandleDialogFragment.newInstance(rid, injectDate.getMillis());
                        // REQUST_FINISHED_HANDLE has no case below, so its result goes through the
                        // default branch to the superclass.
                        dialog.setTargetFragment(BothState2VaccinationFragment.this, REQUST_FINISHED_HANDLE);
                        dialog.show(fm, "finished-dialog");
                    }
                }

                break;
            case REQUEST_GET_INJECT_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    if (!mState1Result.hasInjection) {
                        Bundle extras = data.getExtras();
                        DateTime date = (DateTime) extras.getSerializable(EXTRA_UPDATE_DATE);
                        // which = 1 tells stage three to show vaccine 1, with stage two now
                        // holding the picked date.
                        gotoState3WithState(1, mState1Result, StateResult.generateHasInjectionState(date));
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void startAppointment() {
        // The superclass step runs first; then the reservation screen opens for both vaccine ids,
        // joined with a comma.
        super.startAppointment();

        ReservationTimeActivity.gotoReservationActivity(getActivity(), false,
                mVaccinationInfo.getId(),
                String.valueOf(mVaccination.getAppointmentId()),
                String.format("%d,%d", mVaccination.getVaccine1().getId(), mVaccination.getVaccine2().getId()),
                "",
                "",mVaccinationInfo.getRecommendedTime());
    }

    /**
     * Both stage results travel to stage three; which selects the vaccine there, and the other
     * vaccine's date is taken from the matching result.
     */
    private void gotoState3WithState(int which, StateResult result1, StateResult result2) {
        Bundle args = new Bundle();
        args.putLong("com.ixnonia.pfizer.vaccination_id", mVaccinationInfo.getId());
        args.putInt("com.ixnonia.pfizer.both_state", SubVaccinationActivity.BOTH_STATE_THREE);
        args.putInt("com.ixnonia.pfizer.both_which", which);
        args.putSerializable("com.ixnonia.pfizer.state1_result", result1);
        args.putSerializable("com.ixnonia.pfizer.state2_result", result2);
        SubVaccinationActivity.gotoVaccinationInfoPage(getActivity(), args);
    }
}
