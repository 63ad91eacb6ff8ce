/*
 * Shows the signed-in user's reservations as a vertical list. onCreate sets the layout, binds the
 * annotated view fields, attaches an empty adapter and sets up the toolbar, then starts a request
 * whose results are appended to that adapter on the main thread.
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

public class MyOrderActivity extends BaseActivity {

  @InjectView(R.id.custom_toolbar)
  CustomToolbar mCustomToolbar;

  @InjectView(R.id.rv_list)
  RecyclerView mRvList;

  MyOrderListAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_order);
    // Must follow setContentView, since the bound views are looked up in the layout set just
    // above.
    ButterKnife.inject(this);
    mAdapter = new MyOrderListAdapter();
    mRvList.setAdapter(mAdapter);
    initView();
    requestData();
  }

  private void initView() {
    mCustomToolbar.setTitle(R.string.my_order);
    mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
    setSupportActionBar(mCustomToolbar);
    mRvList.setHasFixedSize(true);
    // Without a layout manager the RecyclerView lays out no rows.
    mRvList.setLayoutManager(new LinearLayoutManager(this));
    mRvList.setAdapter(mAdapter);
  }

  private void requestData() {
    PfizerService service = Pfizer.getPfizerService();
    // The auth token is fetched first and flatMap feeds it into the reservation request; observeOn
    // moves the result to the main thread so addItems can touch the adapter. The subscription is
    // kept in the inherited field.
    subscription = AndroidObservable.bindActivity(this, AccountAuthenticator.getAuthToken(mContext))
        .flatMap(token -> service.getUserReservation(token).observeOn(AndroidSchedulers.mainThread())).subscribe(
            (result) -> mAdapter.addItems(result.body), (e) -> {
              // Errors are only logged and the list keeps what it had; a text that can't be
              // decoded is not logged.
              try {
                L.d(URLDecoder.decode(e.toString(), "UTF-8"));
              } catch (UnsupportedEncodingException | RuntimeException e1) {
                // URLDecoder.decode throws IllegalArgumentException, a RuntimeException, on a
                // broken escape such as a lone '%'.
                e1.printStackTrace();
              }
            }
        );
  }
}
