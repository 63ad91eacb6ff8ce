/*
 * A dialog shown while a finished record is posted to the service; the request starts in onCreate,
 * as soon as the fragment is created. The Observable fetches an auth token and makes the
 * postFinished call on the io scheduler, then delivers on the main thread. Success sends RESULT_OK
 * and failure sends RESULT_CANCELED with a decoded reason to the target fragment through
 * onActivityResult, and both paths dismiss the dialog. onCreate expects the arguments set by
 * newInstance, and the subscription is cancelled in onDestroyView.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.net.result.DefaultResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class FinishHandleDialogFragment extends DialogFragment {

    private static final String TAG = FinishHandleDialogFragment.class.getSimpleName();
    private static final String ARG_RID = "rid";
    private static final String ARG_TIME = "time";
    private static final String ARG_SVID1 = "svid1";
    private static final String ARG_SVID2 = "svid2";

    private Observable<DefaultResult> mObservable;
    /**
     * Starts as an empty subscription so onDestroyView can call unsubscribe even if nothing was
     * subscribed.
     */
    private Subscription mSubscription = Subscriptions.empty();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        final long rid = args.getLong(ARG_RID);
        final long time = args.getLong(ARG_TIME);

        // -1 marks an absent id; any negative value counts as absent.
        long svid1 = args.getLong(ARG_SVID1, -1);
        long svid2 = args.getLong(ARG_SVID2, -1);

        final String finalSvidStr;
        // svid1 3 and svid2 5 give "3,5", svid1 3 alone gives "3", and a negative svid1 gives ""
        // even when svid2 is set.
        if (svid1 >= 0) {
            if (svid2 >= 0) {
                finalSvidStr = String.format("%d,%d", svid1, svid2);
            } else {
                finalSvidStr = String.format("%d", svid1);
            }
        } else {
            finalSvidStr = "";
        }

        // The body runs on each subscription; in RxJava an exception thrown in it reaches the
        // error action below.
        mObservable = Observable.create(new Observable.OnSubscribe<DefaultResult>() {
            @Override
            public void call(Subscriber<? super DefaultResult> subscriber) {
                // Blocking calls are allowed here because subscribeOn moves this body onto the io
                // scheduler.
                String token = AccountAuthenticator.blockingGetAuthToken(getActivity());
                DefaultResult defaultResult = Pfizer.getPfizerService().postFinished(token, rid, time, finalSvidStr);
                subscriber.onNext(defaultResult);
                subscriber.onCompleted();
            }
        });

        mSubscription = mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DefaultResult>() {
                    @Override
                    public void call(DefaultResult defaultResult) {
                        // Any returned DefaultResult counts as success; its contents are not
                        // inspected.
                        sendOKResult();
                        dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "error happen.", throwable);
                        sendErrorResult(throwable.getMessage());
                        dismiss();
                    }
                });
    }

    private void sendOKResult() {
        // Results go only to a fragment set with setTargetFragment; without one nothing is
        // delivered, though the dialog is still dismissed.
        if (null != getTargetFragment()) {
            Intent data = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    private void sendErrorResult(String reason) {
        if (null != getTargetFragment()) {
            Intent data = new Intent();
            if (null != reason) {
                try {
                    // The message is URL-decoded as UTF-8 and its first four characters are
                    // dropped, so "abcdTimeout" becomes "Timeout". A shorter or not decodable one
                    // is passed on as far as it could be read, a null reason as a null extra.
                    reason = URLDecoder.decode(reason, "UTF-8");
                    reason = reason.substring(4);
                } catch (UnsupportedEncodingException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
            // A null reason is stored as a null extra under this key.
            data.putExtra("extra_handle_reason", reason);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSubscription.unsubscribe();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No parent is passed because the AlertDialog takes the view through setView.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_handle, null);
        return new AlertDialog.Builder(getActivity())
                .setView(rootView)
                .create();
    }

    public static FinishHandleDialogFragment newInstance(long rid, long time) {
        FinishHandleDialogFragment fragment = new FinishHandleDialogFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_RID, rid);
        // Integer division drops the remainder, so 1999 becomes 1 and 999 becomes 0.
        args.putLong(ARG_TIME, time / 1000);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sets svid1, so onCreate sends it as the single id string.
     */
    public static FinishHandleDialogFragment newInstance(long rid, long time, long svid1) {
        FinishHandleDialogFragment fragment = new FinishHandleDialogFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_RID, rid);
        args.putLong(ARG_TIME, time / 1000);
        args.putLong(ARG_SVID1, svid1);
        fragment.setArguments(args);

        return fragment;
    }

}
