/*
 * Confirmation dialog for finishing a vaccination. onCreateDialog builds an alert whose message
 * comes from getMessage, which subclasses override to ask a different question. The positive
 * button reports through onClick to the target fragment. The negative button has no listener, so
 * it only closes the dialog. onClick calls getTargetFragment, so a target has to be set before the
 * dialog is shown.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Asks whether this vaccination is done. Confirming answers the target fragment's request with
 * RESULT_OK; cancelling only dismisses the dialog.
 */
public class ConfirmFinishDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("用户提醒")
                .setMessage(getMessage())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this)
                .create();
    }

    protected String getMessage() {
        return "确定宝宝已完成本次接种？";
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The target receives this in its own onActivityResult, with the request code it
        // registered and no data Intent.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }
}
