/*
 * Gives each subclass a view inflated from the layout id it names, with its ButterKnife fields
 * filled in, plus a context captured on attach and a shared subscription that ends when the
 * fragment is destroyed.
 */
package com.ixnonia.pfizer.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Base of the app's fragments: inflates getLayoutResource() and injects the subclass's views.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * Unsubscribed when the fragment is destroyed.
     */
    protected Subscription subscription = Subscriptions.empty();

    protected abstract int getLayoutResource();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Only the Subscription held in the field at this point is ended.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
