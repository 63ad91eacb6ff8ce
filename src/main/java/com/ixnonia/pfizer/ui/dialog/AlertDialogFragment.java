/*
 * Builds a one-button alert dialog with a fixed Chinese title and message inside a DialogFragment,
 * which owns and shows it.
 */
package com.ixnonia.pfizer.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("操作提示")
                .setMessage("请完成当前疫苗接种设置")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
