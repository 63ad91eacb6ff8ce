/*
 * Asks the user whether to download a newer app version and carries the download URL in its
 * fragment arguments. newInstance stores the URL. onCreateDialog builds an alert whose negative
 * button only closes it and whose positive button calls back into onClick. onClick then passes the
 * stored URL to VersionUtils.downloadApp.
 */
package com.ixnonia.pfizer.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.ixnonia.pfizer.utils.VersionUtils;

public class VersionUpdateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String ARG_DOWNLOAD_URL = "doewnload-url";

    /**
     * Kept public and empty because the framework re-creates fragments through this constructor;
     * state therefore travels in the arguments bundle, not in fields.
     */
    public VersionUpdateDialogFragment() {
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("用户提醒")
                .setMessage("有新的软件版本提供下载")
                .setNegativeButton("下次提醒", null)
                .setPositiveButton("更新", this)
                .create();
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches here, since the negative one has no listener and simply
        // closes the dialog.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                final String downloadUrl = getArguments().getString(ARG_DOWNLOAD_URL);
                VersionUtils.downloadApp(getActivity(), downloadUrl);
                break;
        }
    }

    public static VersionUpdateDialogFragment newInstance(String downloadUrl) {
        VersionUpdateDialogFragment dialog = new VersionUpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DOWNLOAD_URL, downloadUrl);
        dialog.setArguments(args);
        return dialog;
    }
}
