package com.ixnonia.pfizer.base.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.ixnonia.pfizer.R;

public class DialogUtils {

    /**
     * Shows a cancelable "正在加载…" progress dialog and returns it, for the caller to dismiss.
     */
    public static Dialog showProgress(Context context) {
        return showProgress(context, "正在加载…", true);
    }

    public static Dialog showProgress(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a message with a title and an OK button that closes it.
     */
    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, null)
                .show();
    }
}
