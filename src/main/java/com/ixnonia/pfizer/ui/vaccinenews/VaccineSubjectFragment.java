/*
 * Shows the list of vaccines and announces the initial subject to the rest of the screen. After
 * the list view is set up, initData fetches a token and the vaccine list. It marks the first entry
 * selected, fills the adapter and posts a VaccineSubjectSwitchEvent for that entry's first
 * vaccine, which the news lists handle by loading their first page.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseFragment;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.eventbus.event.VaccineSubjectSwitchEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <br/>疫苗列表
 */

public class VaccineSubjectFragment extends BaseFragment {
    @InjectView(R.id.rv_list)
    RecyclerView mRvList;

    VaccineSubjectListAdapter mAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VaccineSubjectListAdapter();
        mRvList.setAdapter(mAdapter);

        // Runs once per activity creation, after the adapter exists, because the result callback
        // adds to mAdapter.
        initData();
    }

    private void initData() {
        PfizerService service = Pfizer.getPfizerService();
        subscription = AndroidObservable.bindFragment(this, AccountAuthenticator.getAuthToken(mContext))
                .flatMap(authToken -> {
                    Observable<Result<List<Result.OnlyVaccine>>> observable = service.getOnlyVaccine(authToken);
                    return observable.observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(result -> {
                            // Assumes a non-empty body whose first entry has at least one vaccine;
                            // the entry is flagged selected before the items reach the adapter.
                            result.body.get(0).isSelected = true;
                            mAdapter.addItems(result.body);
                            EventBus.getDefault().post(new VaccineSubjectSwitchEvent(result.body.get(0).vaccines.get(0).vcid, result.body.get(0).vaccines.get(0).name));
                        }, e -> {
                        }
                );
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_vaccinesubject;
    }
}
