/*
 * Shows a one-button notice that names two vaccines. newInstance puts the names into the fragment
 * arguments, so the dialog can be rebuilt after a recreation.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.ixnonia.pfizer.R;

public class BothAlertDialogFragment extends DialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        String vaccine1Name = args.getString("vaccine1_name");
        String vaccine2Name = args.getString("vaccine2_name");

        // Both names fill the both_alert_format string. The positive button has no listener, so it
        // only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("用户提醒")
                .setMessage(getString(R.string.both_alert_format, vaccine1Name, vaccine2Name))
                .setPositiveButton("确定", null)
                .create();
    }

    /**
     * The keys written here must match the ones onCreateDialog reads back.
     */
    public static BothAlertDialogFragment newInstance(String vaccine1Name, String vaccine2Name) {
        BothAlertDialogFragment fragment = new BothAlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("vaccine1_name", vaccine1Name);
        args.putString("vaccine2_name", vaccine2Name);
        fragment.setArguments(args);

        return fragment;
    }
}
