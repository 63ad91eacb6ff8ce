/*
 * Shows one vaccination after the user has picked which of its two vaccines to use. When nothing
 * is picked, init opens the chooser activity for a result; otherwise it binds the views.
 * onActivityResult stores the pick, records its vaccine id in mSavedArgs and binds, or it closes
 * the host activity if the chooser was cancelled. hasInjection opens a date dialog whose result
 * leads to a confirm dialog. noInjection resets the record to its initial state and reruns init,
 * and the appointment hooks open the reservation screen for the picked vaccine.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.Toast;

import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.dao.Vaccine;

import org.joda.time.DateTime;

public class OrVaccinationFragment extends AbstractVaccinationFragment {

    /**
     * Request code for the date dialog; it must differ from SELECT_VACCINE_REQUEST because both
     * are handled in the same switch.
     */
    private static final int REQUEST_DATE = 0;

    /**
     * SELECT_ONE picks vaccine1 and SELECT_TWO picks vaccine2; any other value, SELECT_NONE
     * included, makes getSelectedVaccine return null.
     */
    private static final int SELECT_NONE = 0, SELECT_ONE = 1, SELECT_TWO = 2;
    public static final int SELECT_VACCINE_REQUEST = 1;
    private int mSelected = SELECT_NONE;
    /** The chooser is open and its result is still to come. */
    private boolean mChoosing;
    public static final String EXTRA_UPDATE_DATE = "com.ixnonia.pfizer.ui.appointment.update_date";
    public static final String EXTRA_SELECTED = "com.ixnonia.pfizer.ui.appointment.selected";

    @Override
    protected void init() {
        // Without a choice the chooser is opened once and binding waits for its result.
        if (mSelected == SELECT_NONE) {
            // mChoosing stops a second chooser from opening if init runs again before the first
            // result arrives, as it can from noInjection.
            if (mChoosing)
                return;
            mChoosing = true;
            Intent intent = new Intent(getActivity(), OrChooseTab2Activity.class);
            intent.putExtra(OrChooseTab2Activity.EXTRA_VACCINATION_ID, mVaccination.getId().longValue());
            startActivityForResult(intent, SELECT_VACCINE_REQUEST);
        } else
            bindData(mSelected);
    }

    private void bindData(int selected) {
        // The vaccine comes from mSelected, not from the argument; the argument only goes to the
        // info view.
        Vaccine vaccine = getSelectedVaccine();
        if (vaccine != null) {
            mCustomToolbar.setTitle(vaccine.getName());
            ((ActionBarActivity) getActivity()).setSupportActionBar(mCustomToolbar);
            ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mVaccinationInfoView.bind(getActivity(), mVaccinationInfo, selected);
            // A record still in its initial state gets the detailed summary, and any other state
            // gets the simple one.
            if (mVaccinationInfo.getState() == VaccinationInfo.STATUS_INIT)
                mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_DETAIL, mVaccination, vaccine);
            else
                mVaccineSummaryView.bind(getActivity(), VaccineSummaryView.MODEL_SIMPLE, mVaccination, vaccine);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    DateTime truedate = (DateTime) data.getExtras().getSerializable(EXTRA_UPDATE_DATE);
                    // The picked date is kept in mSavedArgs so it is available after the
                    // confirmation dialog, which reports back under REQUEST_FINISHED.
                    mSavedArgs.putSerializable("arg_select_date", truedate);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ConfirmFinishDialogFragment dialog = new ConfirmFinishDialogFragment();
                    // The confirm dialog's answer comes back to this fragment under
                    // REQUEST_FINISHED, which falls to the default branch and so to the
                    // superclass.
                    dialog.setTargetFragment(this, REQUEST_FINISHED);
                    dialog.show(fm, "confirm-finish");
                }
                break;
            case SELECT_VACCINE_REQUEST:
                // Cleared for every result code, so a later init can open the chooser again.
                mChoosing = false;
                // A cancelled chooser closes the host activity; other non-OK result codes neither
                // bind nor close.
                if (resultCode == Activity.RESULT_OK) {
                    int selected = data.getExtras().getInt(EXTRA_SELECTED, SELECT_NONE);
                    mSelected = selected;
                    // Kept in mSavedArgs, the same bundle that later receives the picked date.
                    mSavedArgs.putLong("arg_select_vaccine_id", getSelectedVaccine().getId());
                    bindData(selected);
                } else if (resultCode == Activity.RESULT_CANCELED)
                    getActivity().finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void hasInjection() {
        Bundle args = new Bundle();
        // The dialog opens on the recommended time and cannot go past the current moment.
        args.putSerializable("initial-date", new DateTime(mVaccinationInfo.getRecommendedTime()));
        args.putSerializable("max-date", DateTime.now());
        SelectInjectDateDialogFragment.show(this, REQUEST_DATE, args);
    }

    @Override
    protected void noInjection() {
        Log.i("panther", "22222222222222");
        // The state is reset and init runs again; with a pick already made, it rebinds rather than
        // reopening the chooser.
        mVaccinationInfo.setState(VaccinationInfo.STATUS_INIT);
        VaccinationInfoRepository.update(getActivity(), mVaccinationInfo);
        init();
    }

    @Override
    protected void startAppointment() {
        // The base class step runs before the reservation screen opens; restartAppointment skips
        // it.
        super.startAppointment();
        Vaccine vaccine = getSelectedVaccine();
        if (vaccine != null) {
            // The second argument is false here and true in restartAppointment; otherwise both
            // calls send the same values.
            ReservationTimeActivity.gotoReservationActivity(
                    getActivity(),
                    false,
                    mVaccinationInfo.getId(),
                    String.valueOf(mVaccination.getAppointmentId()),
                    String.valueOf(vaccine.getId()),
                    "", "", mVaccinationInfo.getRecommendedTime());
        } else {
            // Shown when no vaccine is picked, and in that case no reservation screen opens.
            Toast.makeText(getActivity(), "selected vaccine is null", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void restartAppointment() {
        Vaccine vaccine = getSelectedVaccine();
        if (vaccine != null) {
            ReservationTimeActivity.gotoReservationActivity(
                    getActivity(),
                    true,
                    mVaccinationInfo.getId(),
                    String.valueOf(mVaccination.getAppointmentId()),
                    String.valueOf(vaccine.getId()),
                    "", "", mVaccinationInfo.getRecommendedTime());
        } else {
            Toast.makeText(getActivity(), "selected vaccine is null", Toast.LENGTH_LONG).show();
        }
    }

    private Vaccine getSelectedVaccine() {
        Vaccine vaccine = null;
        switch (mSelected) {
            case SELECT_ONE:
                vaccine = mVaccination.getVaccine1();
                break;
            case SELECT_TWO:
                vaccine = mVaccination.getVaccine2();
                break;
        }
        return vaccine;
    }

}
