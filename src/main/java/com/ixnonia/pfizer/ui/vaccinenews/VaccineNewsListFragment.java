/*
 * Shows one category of vaccine news as a paged list that loads more as it scrolls. The category
 * ID comes from the arguments set by newInstance. The vaccine subject ID arrives through a
 * VaccineSubjectSwitchEvent, which clears the list and restarts at page 1. Scrolling to the last
 * row calls loadMoreData, which appends a loading row and calls requestData. requestData fetches a
 * token, asks the service for the current page, removes the loading row and appends the results.
 * The flags loadingMore and isAllDataLoaded, read in the scroll listener, stop duplicate requests
 * and stop requests after an empty page.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixnonia.pfizer.Constants;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseFragment;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.eventbus.event.VaccineSubjectSwitchEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 疫苗动态列表
 * <br/>cid	分类ID（1-消息公告、2-最新疫苗、3-防疫知识、4-疑难解答）
 * <br/>vcid	疫苗ID
 * <br/>
 */
public class VaccineNewsListFragment extends BaseFragment {
    /**
     * Argument key for the category ID, read again on every request and by testGenerateData.
     */
    private static final String BUNDLE_TAG_CATEGORY_ID = "category_id";

    @InjectView(R.id.rv_list)
    RecyclerView mRvList;

    VaccineNewsListAdapter mAdapter;
    LinearLayoutManager layoutManager;

    /**
     * True from loadMoreData until a response or error removes the loading row, blocking further
     * scroll-triggered loads meanwhile.
     */
    boolean loadingMore = false;
    /**
     * Set once the service returns an empty page and cleared only by a subject switch.
     */
    boolean isAllDataLoaded = false;


    /**
     * Next page to request, starting at 1; it advances after each non-empty result and after each
     * error.
     */
    private int page = 1;
    private int vaccineSubjectId;

    public static VaccineNewsListFragment newInstance(int categoryId) {
        VaccineNewsListFragment f = new VaccineNewsListFragment();
        Bundle b = new Bundle();
        b.putInt(BUNDLE_TAG_CATEGORY_ID, categoryId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRvList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(layoutManager);
        mAdapter = new VaccineNewsListAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loadingMore && !isAllDataLoaded) {
                    // Fires only when the last adapter position is visible, e.g. with 20 rows the
                    // last visible index must be 19; an empty list never fires, so the first page
                    // must come from onEvent.
                    if (mAdapter.getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                        loadMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_vaccinenews_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so a switch posted while stopped is
        // not seen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(VaccineSubjectSwitchEvent event) {
        // Paging state is reset before clearing, so the next request fetches page 1 of the new
        // subject and scrolling can load again.
        vaccineSubjectId = event.vaccineSubjectId;
        page = 1;
        isAllDataLoaded = false;
        mAdapter.removeAll();
        requestData();
    }

    private void loadMoreData() {
        loadingMore = true;
        // The loading row stays the last item until requestData's callbacks remove it from the
        // end.
        mAdapter.addItem(new VaccineNewsListAdapter.LoadMore());
        requestData();
    }

    private void requestData() {
        final PfizerService service = Pfizer.getPfizerService();
        // The token observable is bound to this fragment and the service call is observed on the
        // main thread, so both callbacks may touch the adapter directly.
        subscription = AndroidObservable.bindFragment(this, AccountAuthenticator.getAuthToken(mContext))
                .flatMap(authToken -> {
                    Observable<Result<List<Result.VaccineNews>>> observable = service.getVaccineNewsList(authToken, getArguments().getInt(BUNDLE_TAG_CATEGORY_ID), vaccineSubjectId, page);
                    return observable.observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(result -> {
                            // Remove loading item
                            if (loadingMore && mAdapter.getItemCount() > 0) {
                                // Removed before new rows are added, because it is found by
                                // position as the last item.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                loadingMore = false;
                            }

                            if (result.body.size() > 0) {
                                mAdapter.addItems(result.body);
                                page++;
                            } else {
                                // Shows the end-of-list toast only when rows already exist; an
                                // empty first page just marks the list complete.
                                if (mAdapter.getItemCount() != 0)
                                    Toast.makeText(mContext, getString(R.string.at_the_end), Toast.LENGTH_SHORT).show();
                                isAllDataLoaded = true;
                            }
                        }, e -> {
                            L.d(e.toString());
                            if (loadingMore) {
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                loadingMore = false;
                            }

                            // On failure, rows from testGenerateData are appended instead and page
                            // still advances.
                            mAdapter.addItems(testGenerateData());
                            page++;
                        }
                );
    }


    /**
     * Builds local rows for the current page: on page 1 a header with the category's picture for
     * IDs 1 to 4 (none for other IDs), then 20 news items while page is below 5. For example, page
     * 1 of category 2 yields 21 entries, while page 5 and later yield an empty list.
     */
    private List<Object> testGenerateData() {
        List<Object> result = new ArrayList<>();
        if (page == 1) {
            switch (getArguments().getInt(BUNDLE_TAG_CATEGORY_ID)) {
                case 1:
                    result.add(new VaccineNewsListAdapter.Header(Constants.vaccineNewsPic_1));
                    break;
                case 2:
                    result.add(new VaccineNewsListAdapter.Header(Constants.vaccineNewsPic_2));
                    break;
                case 3:
                    result.add(new VaccineNewsListAdapter.Header(Constants.vaccineNewsPic_3));
                    break;
                case 4:
                    result.add(new VaccineNewsListAdapter.Header(Constants.vaccineNewsPic_4));
                    break;
            }
        }
        if (page < 5)
            for (int i = 0; i < 20; i++) {
                Result.VaccineNews item = new Result.VaccineNews();
                item.cid = 1;
                item.id = 1;
                item.title = "测试数据" + i;
                item.summary = "测试描述测试描述测试描述测试描述测试描述测试描述测试描述测试描述测试描述";
                item.pic = "http://b.hiphotos.baidu.com/image/pic/item/f3d3572c11dfa9ec7be855fe60d0f703908fc111.jpg";
                item.time = "25分钟前";
                result.add(item);
            }
        return result;
    }
}
