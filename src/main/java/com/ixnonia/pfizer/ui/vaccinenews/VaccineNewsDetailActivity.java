/*
 * Shows one vaccine news article: the list item passed in the launching intent fills the title,
 * time and picture at once, while the article body is fetched off the main thread and shown as
 * HTML in a WebView. onCreate inflates and binds the views, then initViewData sets up the toolbar
 * and WebView, starts a blocking token lookup and service call on a new thread, and handles the
 * result on the main thread. The subscription is kept in a field so onDestroy can cancel it.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class VaccineNewsDetailActivity extends BaseActivity {
    Result.VaccineNews vaccineNews;
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.iv_image)
    ImageView mIvImage;
    @InjectView(R.id.tv_summary)
    WebView mTvSummary;
    /**
     * Starts as an empty subscription so onDestroy can unsubscribe even before a real one is
     * assigned.
     */
    private Subscription mSubscription = Subscriptions.empty();
    /**
     * Written by the background call before onNext, then read by the main-thread success callback.
     */
    private Result.VaccineNewsInfo vaccineNewsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccinenews_detail);
        ButterKnife.inject(this);
        // Needs a "data" extra holding a Result.VaccineNews parcel, the key the list adapter's
        // click handler uses.
        vaccineNews = getIntent().getExtras().getParcelable("data");
        initViewData();
    }

    private void initViewData() {
        mCustomToolbar.setTitle(R.string.news_detail);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);

        // The toolbar becomes the action bar only after its title and icon are set.
        setSupportActionBar(mCustomToolbar);

        mTvTitle.setText(vaccineNews.title);
        mTvTime.setText(vaccineNews.time);

        // SINGLE_COLUMN makes the WebView lay the article HTML out in a single column.
        mTvSummary.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mTvSummary.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mTvSummary.getSettings().setDefaultTextEncodingName("UTF-8");

        // Loading is stopped both after a successful fetch and in the error handler, so either
        // path ends it.
        showLoading();
        // Fetch the article body in the background and show it in the WebView
        mSubscription = AndroidObservable.bindActivity(this, Observable.create(new Observable.OnSubscribe<Result.VaccineNewsInfo>() {
            @Override
            public void call(Subscriber<? super Result.VaccineNewsInfo> subscriber) {
                // Runs on the Schedulers.newThread() thread chosen below, which keeps the blocking
                // token lookup and network call off the main thread.
                String token = AccountAuthenticator.blockingGetAuthToken(VaccineNewsDetailActivity.this);
                vaccineNewsInfo = Pfizer.getPfizerService().getVaccineNewsInfo(token, vaccineNews.id);
                stopLoading();
                subscriber.onNext(vaccineNewsInfo);
                subscriber.onCompleted();
            }
        }))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Reads the field set in call(), which holds the same object as info, and
                    // loads its summary as HTML with UTF-8 encoding.
                    mTvSummary.loadDataWithBaseURL("", vaccineNewsInfo.body.summary, "text/html", "utf-8", null);
                }, throwable -> {
                    // Any exception from the token lookup or service call arrives here on the main
                    // thread; loading is dismissed and the article body stays empty.
                    stopLoading();
                    throwable.printStackTrace();
                });

        // The picture loads separately from the body fetch and is skipped when pic is null or
        // empty.
        if (!TextUtils.isEmpty(vaccineNews.pic)) {
            Picasso.with(mContext).load(vaccineNews.pic).into(mIvImage);
        }
    }

    @Override
    protected void onDestroy() {
        // The article is not wanted once the screen is gone.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
