package com.ixnonia.pfizer.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.ixnonia.pfizer.base.util.DialogUtils;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Base of the app's screens. Subclasses set their own layout, views and toolbar; the toolbar's
 * home/up closes the screen.
 */
public class BaseActivity extends ActionBarActivity {

    protected Context mContext;

    /**
     * Unsubscribed when the screen is destroyed.
     */
    protected Subscription subscription = Subscriptions.empty();

    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void showLoading() {
        mLoadingDialog = DialogUtils.showProgress(this);
    }

    protected void showLoading(String message, boolean cancelable) {
        mLoadingDialog = DialogUtils.showProgress(this, message, cancelable);
    }

    /**
     * May be called from any thread; the dialog is closed on the main thread.
     */
    protected void stopLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        subscription.unsubscribe();
        super.onDestroy();
    }
}
