/*
 * Shows a reminder alert asking the user to set up the initial data from the green vaccine
 * booklet, so that errors do not affect vaccination.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public class RemindDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("用户提醒")
                .setMessage("为避免初始化信息错误影响接种,请您依据疫苗绿本进行设置")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
