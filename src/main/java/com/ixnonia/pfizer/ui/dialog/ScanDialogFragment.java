/*
 * Shows a one-button system-notice dialog, wrapped in a DialogFragment, saying that a scanned QR
 * code could not be recognized.
 */
package com.ixnonia.pfizer.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public class ScanDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no click listener, OK just closes the dialog.
        return new AlertDialog.Builder(getActivity()).setTitle("系统提示")
                .setMessage("无法识别该二维码")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
