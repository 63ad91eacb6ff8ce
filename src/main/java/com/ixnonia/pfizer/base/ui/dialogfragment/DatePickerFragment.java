/*
 * Shows a date picker that opens on the date captured when the fragment was created, and passes
 * the chosen date to the listener given at construction. When the flag is set, it stops the user
 * from picking any day after the moment the dialog is built.
 */
package com.ixnonia.pfizer.base.ui.dialogfragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期选择对话框
 *
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment {

    /**
     * Captured once at construction, so a fragment shown later still opens on the day it was
     * created.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener onDateSetListener;
    /**
     * False by default, so only the constructor that takes the flag can turn on the upper limit.
     */
    private boolean mIsLimitToCurrent;
    DatePickerDialog mDatePickerDialog;

    /**
     * For the fragment manager when it makes the picker anew; the date then set goes to no listener.
     */
    public DatePickerFragment() {
    }

    @SuppressLint("ValidFragment")
    public DatePickerFragment(DatePickerDialog.OnDateSetListener listener) {
        onDateSetListener = listener;
    }

    public DatePickerFragment(DatePickerDialog.OnDateSetListener listener, boolean onlyToCurrentDate) {
        onDateSetListener = listener;
        mIsLimitToCurrent = onlyToCurrentDate;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Calendar months are zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed.
        mDatePickerDialog = new DatePickerDialog(
                getActivity(),
                getTheme(),
                onDateSetListener,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));

        // Applied only above Honeycomb, because getDatePicker and setMaxDate are framework calls
        // from that level on.
        if (mIsLimitToCurrent && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            final DatePicker dp = mDatePickerDialog.getDatePicker();
            // The maximum is the current moment when the dialog is built, so today stays
            // selectable and tomorrow does not.
            dp.setMaxDate(new GregorianCalendar().getTimeInMillis());
        }

        return mDatePickerDialog;
    }



}
