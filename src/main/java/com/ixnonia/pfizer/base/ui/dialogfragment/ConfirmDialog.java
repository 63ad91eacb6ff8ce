/*
 * Builds a dialog with a title, an optional message, and OK and Cancel buttons. Each button press
 * is forwarded to an optional ConfirmListener. The constructors put the title and message in as
 * string resource IDs along with the listener. onCreateDialog reads these fields whenever the
 * framework asks for the dialog, and uses a common tip title when none was given. The fields are
 * plain members, so a fragment the system rebuilds through the empty constructor shows the default
 * title and no message.
 */
package com.ixnonia.pfizer.base.ui.dialogfragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ixnonia.pfizer.R;

/**
 * 带Title和message的确认按钮的对话框
 *
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Null unless a constructor or setConfirmListener sets it, and both button handlers check for
     * that.
     */
    private ConfirmListener mListener;
    private int mMessageResource;
    /**
     * Zero means no title was given, and the dialog then shows R.string.common_tip in its place.
     */
    private int mTitleResource = 0;

    public ConfirmDialog() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ConfirmDialog(ConfirmListener listener) {
        super();
        mListener = listener;
    }

    @SuppressLint("ValidFragment")
    public ConfirmDialog(int title) {
        super();
        mTitleResource = title;
    }

    @SuppressLint("ValidFragment")
    public ConfirmDialog(int message, ConfirmListener listener) {
        super();
        mMessageResource = message;
        mListener = listener;
    }

    @SuppressLint("ValidFragment")
    public ConfirmDialog(int title, int message, ConfirmListener listener) {
        super();
        mTitleResource = title;
        mMessageResource = message;
        mListener = listener;
    }

    /**
     * Attaches or replaces the listener after construction, for example on a rebuilt instance. It
     * takes effect for any press that comes after it.
     */
    public void setConfirmListener(ConfirmListener listener) {
        mListener = listener;
    }

    /**
     * The framework calls this each time it needs the dialog, and it reads the fields as they
     * stand at that moment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(mTitleResource == 0 ? R.string.common_tip : mTitleResource)
                .setPositiveButton(R.string.common_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // No listener after a recreation or with the title-only constructor.
                                if (mListener != null) {
                                    mListener.onConfirm();
                                }
                            }
                        })
                .setNegativeButton(R.string.common_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Only this button calls onCancel. A back press or a touch outside
                                // the dialog closes it without telling the listener.
                                if (mListener != null) {
                                    mListener.onCancel();
                                }
                            }
                        });

        // Every constructor that takes no message leaves this at zero, so the dialog then has no
        // message line.
        if (mMessageResource != 0) {
            builder.setMessage(mMessageResource);
        }

        return builder.create();
    }

    // ====================================================================
    // Inner and Anonymous Classes
    // ====================================================================

    /**
     * Listener class for the public dialog buttons.
     */
    public static abstract class ConfirmListener {

        /**
         * Called when the confirm button is clicked.
         */
        public abstract void onConfirm();

        /**
         * Called only from the Cancel button handler, not when the dialog is dismissed in other
         * ways.
         */
        public abstract void onCancel();
    }
}
