/*
 * Shows the user's reminder notifications as a vertical list. onCreate binds the views and creates
 * the adapter, and only then does initView attach it. requestData then fetches an auth token,
 * loads the reminder list with it and appends the response body to the adapter on the main thread.
 * The subscription is kept in the inherited subscription field.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

public class MyNotificationActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.rv_list)
    RecyclerView mRvList;

    MyNotificationListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        ButterKnife.inject(this);

        // The adapter is built before initView because setAdapter there needs a non-null instance.
        mAdapter = new MyNotificationListAdapter();

        initView();

        requestData();

    }

    private void initView() {

        mCustomToolbar.setTitle(R.string.my_notification);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        // Tells RecyclerView that adapter changes don't alter its own size, which saves relayout
        // passes.
        mRvList.setHasFixedSize(true);

        mRvList.setLayoutManager(new LinearLayoutManager(this));

        mRvList.setAdapter(mAdapter);

    }

    private void requestData() {

        PfizerService service = Pfizer.getPfizerService();

        // Each call appends to the adapter and never clears it, and it runs once per onCreate.
        // observeOn keeps addItems on the UI thread, as RecyclerView adapters require.
        subscription = AndroidObservable.bindActivity(this, AccountAuthenticator.getAuthToken(mContext))
                .flatMap(token -> service.getRemindlist(token).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(result -> {

                    // On failure the error is only logged and the list stays as it was.
                    mAdapter.addItems(result.body);

                }, t -> {

                    try {
                        // This decoding guard works as in the invite screen, so a bad escape in
                        // the error text is printed rather than thrown.
                        L.d(URLDecoder.decode(t.toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException | RuntimeException e) {
                        e.printStackTrace();
                    }

                });

    }
}
