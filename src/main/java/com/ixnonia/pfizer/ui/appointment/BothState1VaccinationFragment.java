/*
 * Shows the first vaccine of a two-vaccine appointment and hands the user on to the stage-two
 * page. The stage-two page may receive a result saying whether this first injection was given.
 * hasInjection opens a date picker whose answer returns through onActivityResult and becomes a
 * has-injection result. noInjection sends a no-injection result, and gotoNext sends no result at
 * all. restartAppointment reopens the reservation screen for both vaccines together.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.Vaccine;

import org.joda.time.DateTime;

public class BothState1VaccinationFragment extends AbstractVaccinationFragment {

    public static final String EXTRA_UPDATE_DATE = "com.ixnonia.pfizer.ui.appointment.update_date";

    /**
     * Request code for the inject-date dialog; onActivityResult matches it to know the returned
     * Intent carries EXTRA_UPDATE_DATE.
     */
    private static final int REQUEST_DATE = 0;

    @Override
    protected void init() {
        Vaccine vaccine = mVaccination.getVaccine1();
        mCustomToolbar.setTitle(vaccine.getName());
        ((ActionBarActivity) getActivity()).setSupportActionBar(mCustomToolbar);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mVaccinationInfoView.bind(getActivity(), mVaccinationInfo, 1);

        // Only STATUS_INIT shows the detailed summary; every other state gets the simple one.
        if (mVaccinationInfo.getState().intValue() == VaccinationInfo.STATUS_INIT){
            mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_DETAIL, mVaccination,vaccine);
        } else {
            mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_SIMPLE, mVaccination,vaccine);
        }
    }

    @Override
    protected boolean gotoNext() {
        gotoState2();
        return true;
    }

    @Override
    protected void hasInjection() {
        // The dialog is started with this fragment as target, so its answer comes back to
        // onActivityResult under REQUEST_DATE.
        Bundle args = new Bundle();
        args.putSerializable("max-date", DateTime.now());
        args.putSerializable("initial-date",new DateTime(mVaccinationInfo.getRecommendedTime()));
        SelectInjectDateDialogFragment.show(this, REQUEST_DATE, args);
    }

    @Override
    protected void noInjection() {
        gotoState2WithResult(StateResult.generateNoInjectionState());
    }

    private void gotoState2() {
        gotoState2WithResult(null);
    }

    /**
     * Builds the stage-two arguments; the result key is added only when a result exists, so
     * gotoNext leaves it absent and stage two reads null for it.
     */
    private void gotoState2WithResult(StateResult result) {
        Bundle args = new Bundle();
        args.putLong("com.ixnonia.pfizer.vaccination_id", mVaccinationInfo.getId());
        args.putInt("com.ixnonia.pfizer.both_state", SubVaccinationActivity.BOTH_STATE_TWO);
        if (result != null) {
            args.putSerializable("com.ixnonia.pfizer.both_state_result", result);
        }
        SubVaccinationActivity.gotoVaccinationInfoPage(getActivity(), args);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK answer is expected to carry the chosen date as a DateTime under
                    // EXTRA_UPDATE_DATE.
                    Bundle extras = data.getExtras();
                    DateTime date = (DateTime) extras.getSerializable(EXTRA_UPDATE_DATE);

                    gotoState2WithResult(StateResult.generateHasInjectionState(date));
                }
                else{
                    Log.e("hzn", "2222222222222");
                    // A cancelled or failed date pick does not navigate; it is passed to the
                    // superclass instead.
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void restartAppointment() {
        // Both vaccine ids go as one comma-joined string, e.g. ids 3 and 7 give "3,7"; the leading
        // true flag differs from the false used by the later stages.
        ReservationTimeActivity.gotoReservationActivity(getActivity(), true,
                mVaccinationInfo.getId(),
                String.valueOf(mVaccination.getAppointmentId()),
                String.format("%d,%d", mVaccination.getVaccine1().getId(), mVaccination.getVaccine2().getId()),
                "",
                "",mVaccinationInfo.getRecommendedTime());
    }
}
