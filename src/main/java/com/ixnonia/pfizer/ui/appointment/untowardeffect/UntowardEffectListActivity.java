/*
 * Lists the reaction records for one vaccination. It reads the reaction id, status and
 * vaccination-info id from the launching intent and looks up the stored vaccination. It then sets
 * up the list with an adapter for that vaccination, fetches the reaction entries from the server
 * and appends them. The continue button passes the same three values on to the entry screen and
 * closes this one.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 不良反应
 */
public class UntowardEffectListActivity extends BaseActivity {
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.rv_list)
    RecyclerView mRvList;
    @InjectView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @InjectView(R.id.btn_continue_submit)
    Button mBtnContinueSubmit;

    /**
     * Created in initView and filled by requestData, so the list stays empty until the response
     * arrives.
     */
    UntowardEffectListAdapter mAdapter;

    private String mReactionStatus;
    private String mRid;
    /**
     * Stays null when the intent has no extras; if extras exist but lack the key, Bundle.getLong
     * gives 0.
     */
    private Long mVaccinationInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untowardeffectlist);
        // Injection has to run after setContentView, because it looks views up in the inflated
        // layout, and before initView uses those views.
        ButterKnife.inject(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mRid = getIntent().getExtras().getString("rid");
            mReactionStatus = getIntent().getExtras().getString("reactionstatus");
            mVaccinationInfoId = getIntent().getExtras().getLong("vaccinationinfo-id");
        }

        // The vaccination comes from local storage, not the server, and only supplies the vaccine
        // names on patient rows.
        VaccinationInfo vaccinationInfo = VaccinationInfoRepository.get(this, mVaccinationInfoId);
        Vaccination vaccination = vaccinationInfo.getVaccination();
        initView(vaccination);
        requestData();
    }

    private void initView(Vaccination vaccination) {
        mCustomToolbar.setTitle(getString(R.string.zixun_xiangqing));
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UntowardEffectListAdapter(vaccination);
        mRvList.setAdapter(mAdapter);

        // Status "end" hides the continue bar, so no further entry can be started from here; any
        // other or missing status leaves it shown.
        if (!TextUtils.isEmpty(mReactionStatus) && mReactionStatus.equals("end")) {
            mLlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        PfizerService service = Pfizer.getPfizerService();

        // The auth token is fetched first and flatMapped into the reactions request for mRid;
        // observeOn hands the result to the main thread so the adapter is changed there. Errors
        // are only logged, and the list stays as it was.
        subscription = AndroidObservable.bindActivity(
                this,
                AccountAuthenticator.getAuthToken(mContext))
                .flatMap(token ->
                        service.getReactionsById(token, mRid)
                                .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(result -> {
                    L.d(new Gson().toJson(result.body));
                    mAdapter.addItems(result.body);
                }, error -> L.d(error));
    }


    private boolean canIContinueUpload(String latestDate) {
        return false;
    }

    @OnClick(R.id.btn_continue_submit)
    public void onClick(View view) {
        //继续提交
        Bundle bundle = new Bundle();
        bundle.putString("rid", mRid);
        bundle.putString("reactionstatus", mReactionStatus);
        bundle.putLong("vaccinationinfo-id", mVaccinationInfoId);
        // Finishing after the forward removes this screen from the back stack, so leaving the
        // entry screen does not return to this list.
        IntentUtils.forward(mContext, UntowardEffectActivity.class, bundle);
        finish();
    }
}
