/*
 * Lets the user pick a vaccination station from a server list and returns it to the caller as an
 * activity result. onCreate requires a non-empty "token" extra; without one it shows a toast and
 * finishes. Otherwise it builds the adapter with this activity as the selection callback, sets up
 * the list and requests the stations. When the adapter reports a choice, vaccineStationSelected
 * puts the station into the result intent with RESULT_OK and closes the screen.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.util.List;

import rx.android.observables.AndroidObservable;
import rx.functions.Action1;

public class SelectVaccineStationActivity extends BaseActivity implements VaccineStationListAdapter.SelectVaccineStationEvent{
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.rv_list)
    RecyclerView mRvList;

    private VaccineStationListAdapter mAdapter;
    private String mToken;

    /**
     * The caller reads the chosen station from the result extras under this key.
     */
    public static final String KEY_STATION_INFO = "station_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_vaccine_station);
        ButterKnife.inject(this);

        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        mToken = getIntent().getExtras().getString("token");
        if(TextUtils.isEmpty(mToken)){
            Toast.makeText(mContext, getString(R.string.no_token), Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps the adapter and the request from being set up on a finishing
            // activity.
            return;
        }

        // Passing this registers the activity as the adapter's SelectVaccineStationEvent listener.
        mAdapter = new VaccineStationListAdapter(this);
        initView();
        requestList();
    }

    private void initView(){
        mCustomToolbar.setTitle(R.string.select_vaccine_site);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        // Fixed size tells RecyclerView that adapter changes do not resize the list itself.
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
    }

    private void requestList(){
        PfizerService service = Pfizer.getPfizerService();
        // bindActivity delivers results on the main thread and only while the activity is alive.
        // The token is read from the intent again and matches mToken. The subscription is stored
        // in the inherited field.
        subscription = AndroidObservable.bindActivity(this, service.getStationlist(getIntent().getExtras().getString("token")))
                .subscribe(new Action1<Result<List<Result.StationInfo>>>() {
                    @Override
                    public void call(Result<List<Result.StationInfo>> listResult) {
                        L.d(listResult.body);
                        // An empty list gets the same toast as a failed request. Non-empty results
                        // are appended to the adapter.
                        if(listResult.body.size()>0){
                            mAdapter.addItems(listResult.body);
                        } else {
                            Toast.makeText(mContext, getString(R.string.message_load_vaccinestation_list_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.d(throwable.toString());
                        Toast.makeText(mContext, getString(R.string.message_load_vaccinestation_list_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void vaccineStationSelected(Result.StationInfo stationinfo) {
        L.d(stationinfo);
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putParcelable(KEY_STATION_INFO, stationinfo);
        intent.putExtras(data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
