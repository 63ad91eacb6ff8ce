/*
 * Runs the sign-in request for one reservation id behind a dialog and reports the outcome.
 * onCreate builds and subscribes to the request at once, so the call starts when the fragment is
 * created, not when the dialog appears. On success the host activity starts SignActivity and the
 * target fragment gets RESULT_OK. On error the target gets RESULT_CANCELED with a reason. The
 * dialog dismisses itself in both cases, and onDestroyView cancels the subscription so no callback
 * runs after the view is gone.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.net.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class SignDialogFragment extends DialogFragment {
    private static final String ARG_RID = "rid";
    private Observable<Result.SignInfo> mObservable;
    /**
     * Starting with an empty subscription means mSubscription is never null.
     */
    private Subscription mSubscription = Subscriptions.empty();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The id comes from newInstance; a bundle without it yields 0.
        final long rid = args.getLong(ARG_RID);
        // The work runs on subscription and emits exactly one SignInfo; a throw from the token or
        // network call ends in the error action instead.
        mObservable = Observable.create(new Observable.OnSubscribe<Result.SignInfo>() {
            @Override
            public void call(Subscriber<? super Result.SignInfo> subscriber) {
                // Both calls block, so subscribeOn below keeps them off the main thread.
                String authToken = AccountAuthenticator.blockingGetAuthToken(getActivity());
                Result.SignInfo signInfo = Pfizer.getPfizerService().postSign(authToken, rid);
                subscriber.onNext(signInfo);
                subscriber.onCompleted();
            }
        });
        mSubscription = mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Result.SignInfo>() {
                            @Override
                            public void call(Result.SignInfo signInfo) {
                                // Runs on the main thread because of observeOn, while this
                                // fragment is still attached.
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                // These two extras are copied from the host activity's own intent
                                // and are null when that intent lacks them.
                                intent.putExtra("signInfo",signInfo);
                                intent.putExtra("appointmentnumber",getActivity().getIntent().getStringExtra("appointmentnumber"));
                                intent.putExtra("vaccineName",getActivity().getIntent().getStringExtra("vaccineName"));

                                // The result screen is started from the host with request code
                                // 10, which SignActivity answers with result 10; this dialog is
                                // gone by then.
                                getActivity().startActivityForResult(intent, 10);
                                // The target is told of success after the new screen is requested,
                                // and only then does the dialog close.
                                sendOKResult();
                                dismiss();

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A throwable without a message passes null here.
                                sendErrorResult(throwable.getMessage());
                                dismiss();

                            }
                        }
                );
    }

    /**
     * Reports success with an empty intent; nothing is sent when no target fragment was set.
     */
    private void sendOKResult() {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    private void sendErrorResult(String reason) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            try {
                // The message is URL-decoded and its first four characters are dropped, so
                // "Err:Bad%20rid" becomes "Bad rid". A message that is missing, shorter or not
                // decodable is passed on as far as it could be read.
                reason = URLDecoder.decode(reason, "UTF-8");
                reason = reason.substring(4);
            } catch (UnsupportedEncodingException | RuntimeException e) {
                e.printStackTrace();
            }
            intent.putExtra("extra_handle_reason", reason);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops the main-thread callbacks, which call getActivity() and dismiss(),
        // from running once the view is destroyed; the blocking background call is not interrupted
        // by this.
        mSubscription.unsubscribe();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog has no buttons; the callbacks above dismiss it when the request ends.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_handle, null);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    /**
     * Create instances through here so onCreate finds the rid argument; the caller sets the target
     * fragment and request code that receive the result.
     */
    public static SignDialogFragment newInstance(long rid) {
        SignDialogFragment fragment = new SignDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_RID, rid);
        fragment.setArguments(args);
        return fragment;
    }
}
