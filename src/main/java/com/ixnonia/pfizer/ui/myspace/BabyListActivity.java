/*
 * Lists the babies of the signed-in account. loadBabies gets an auth token, fetches the baby list
 * with it, stores the list through ChildRepository and then shows it. The token is kept in mToken
 * for later calls, so setAsDefault and the add button depend on a load having reached the token
 * step. Setting a default posts the choice, reloads and stores the list, saves the updated user
 * info and broadcasts a baby change. A successful add comes back through onActivityResult and
 * reloads the list.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import rx.android.observables.AndroidObservable;

/**
 * The babies of this account, from getUserbabyInfo and stored. A row opens the stored baby's details, "set as default"
 * makes that baby the current one, and the add button opens AddBabyMaterialActivity.
 */
public class BabyListActivity extends BaseActivity implements BabyListAdapter.ButtonSetAsDefaultEvent,
        BabyListAdapter.LayoutChildItemEvent {

    /**
     * Request code that onActivityResult matches for the add-baby screen.
     */
    private static final int REQUEST_ADD_BABY = 1;

    private BabyListAdapter mAdapter;

    /**
     * Set by loadBabies once the token arrives; null before that.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_list);

        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.custom_toolbar);
        toolbar.setTitle(R.string.baby_material);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(toolbar);

        RecyclerView list = (RecyclerView) findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself handles each row's set-as-default button and each row tap.
        mAdapter = new BabyListAdapter(this, this);
        list.setAdapter(mAdapter);

        // Passes the current token so the add screen can call the service; its result comes back
        // under REQUEST_ADD_BABY.
        findViewById(R.id.btn_add_baby).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddBabyMaterialActivity.class);
            intent.putExtra("token", mToken);
            startActivityForResult(intent, REQUEST_ADD_BABY);
        });

        loadBabies();
    }

    private void loadBabies() {
        showLoading();
        // The steps run in sequence: get the token, call getUserbabyInfo, then store the babies.
        // The store's completion is mapped back to the response, so the subscriber still receives
        // the server data. bindActivity ties delivery to this activity. A failure at any step ends
        // in the error handler, which hides the loading view and shows a network-error toast.
        subscription = AndroidObservable.bindActivity(this, AccountAuthenticator.getAuthToken(mContext)
                .flatMap(token -> {
                    mToken = token;
                    return Pfizer.getPfizerService().getUserbabyInfo(token);
                })
                .flatMap(response -> ChildRepository.addItems(mContext, response.body.baby).map(done -> response)))
                .subscribe(response -> {
                    stopLoading();
                    showBabies(response.body);
                }, error -> {
                    stopLoading();
                    Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
                });
    }

    private void showBabies(Result.UserBabyInfo info) {
        // Clearing before adding makes a reload replace the rows instead of appending to them.
        mAdapter.removeAll();
        mAdapter.addItems(info.baby);
    }

    @Override
    public void setAsDefault(Result.Baby baby) {
        showLoading();
        PfizerService service = Pfizer.getPfizerService();
        // The response of postSetCurrentBaby isn't used; the list is fetched again instead. The
        // refreshed user record is then saved, and the broadcast lets other screens react to the
        // new current baby.
        subscription = AndroidObservable.bindActivity(this, service.postSetCurrentBaby(mToken, baby.bid)
                .flatMap(response -> service.getUserbabyInfo(mToken))
                .flatMap(response -> ChildRepository.addItems(mContext, response.body.baby).map(done -> response)))
                .subscribe(response -> {
                    stopLoading();
                    AccountDataManager.setUserInfo(mContext, response.body.user);
                    IntentUtils.sendBroadcast(this, new Intent("com.ixnonia.pfizer.baby_change"));
                    showBabies(response.body);
                }, error -> {
                    stopLoading();
                    Toast.makeText(mContext, R.string.message_submit_failed, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void showChildDetail(Result.Baby baby) {
        Bundle bundle = new Bundle();
        // Reads the stored child rather than the list row, so the details come from the copy saved
        // by the last load; it is passed along as JSON under gson_child.
        bundle.putString("gson_child", new Gson().toJson(ChildRepository.findByChildId(mContext, baby.bid)));
        IntentUtils.forward(mContext, BabyDetailActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the list; a cancelled add leaves it as it is.
        if (requestCode == REQUEST_ADD_BABY && resultCode == RESULT_OK) {
            loadBabies();
        }
    }
}
