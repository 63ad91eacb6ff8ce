/*
 * Shows a date picker dialog for choosing an injection date and returns the choice to the target
 * fragment. The arguments may carry an initial date and, only together with it, a maximum date;
 * without an initial date the picker starts at today. onDateChanged keeps the picked date in
 * mDate. The date is delivered only when the positive button is pressed, through a direct
 * onActivityResult call on the target with RESULT_OK and the date under EXTRA_UPDATE_DATE. The two
 * show variants differ only in whether the caller supplies the argument bundle.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import com.ixnonia.pfizer.R;

import org.joda.time.DateTime;

/**
 * 选择注射日期对话框
 */
public class SelectInjectDateDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    public static final String ARG_MIN_DATE = "min-date";
    public static final String ARG_MAX_DATE = "max-date";
    public static final String ARG_INIT_DATE = "initial-date";
    /**
     * The current selection keeps the time of day and zone of its starting DateTime, because
     * onDateChanged changes only the year, month and day.
     */
    DateTime mDate;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_update_date, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_injection_date);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Bundle args = getArguments();
            DateTime initDate = (DateTime) args.getSerializable(ARG_INIT_DATE);
            if (initDate != null) {
                // DatePicker months run 0–11 and Joda months 1–12, so March (3) is passed as 2;
                // passing this makes every change reach onDateChanged.
                datePicker.init(
                        initDate.getYear(),
                        initDate.getMonthOfYear() - 1,
                        initDate.getDayOfMonth(),
                        this
                );
                mDate = initDate;
                DateTime maxDate = (DateTime) args.getSerializable(ARG_MAX_DATE);
                // The max date is applied only in this branch, so a bundle without an initial date
                // gets no upper limit.
                if (maxDate != null) {
                    datePicker.setMaxDate(maxDate.getMillis());
                }
            } else {
                DateTime now = DateTime.now();
                datePicker.init(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth(), this);
                mDate = now;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("注射时间")
                .setView(view)
                .setPositiveButton("确认", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sendResult();
    }

    private void sendResult() {
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            i.putExtra(SingleVaccinationFragment.EXTRA_UPDATE_DATE, mDate);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Log.e("hzn", String.format("%d %d %d", year, monthOfYear, dayOfMonth));
        // Converts the picker's 0-based month back, so a picked month 11 becomes December (12).
        mDate = mDate.withDate(year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * The empty bundle makes the dialog start at today with no limit; the cast requires the
     * target's activity to be an ActionBarActivity.
     */
    public static void show(Fragment target, int requestCode) {
        FragmentManager fm = ((ActionBarActivity) target.getActivity()).getSupportFragmentManager();
        SelectInjectDateDialogFragment frag = new SelectInjectDateDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        frag.setTargetFragment(target, requestCode);
        frag.show(fm, "select-inject-date");
    }

    public static void show(Fragment target, int requestCode, Bundle args) {
        FragmentManager fm = ((ActionBarActivity) target.getActivity()).getSupportFragmentManager();
        SelectInjectDateDialogFragment frag = new SelectInjectDateDialogFragment();
        frag.setArguments(args);
        frag.setTargetFragment(target, requestCode);
        frag.show(fm, "select-inject-date");
    }

}
