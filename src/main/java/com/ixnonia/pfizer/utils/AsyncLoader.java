package com.ixnonia.pfizer.utils;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads in the background when started; a result once delivered is kept and handed out again on
 * later starts instead of loading anew.
 */
public abstract class AsyncLoader<T> extends AsyncTaskLoader<T> {

    private T mData;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(T data) {
        mData = data;
        super.deliverResult(data);
    }
}
