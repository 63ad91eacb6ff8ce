/*
 * Shows the vaccination list for the signed-in account's child and refreshes it from the network
 * each time the fragment resumes. onCreate builds a cold observable that gets an auth token,
 * stores the server's appointment list, enables one item and reads the stored rows back. onResume
 * wipes the stored rows and subscribes, and the result reaches the adapter on the main thread.
 * onPause and onDestroy cancel that subscription. While the fragment is started, sticky remind
 * events raise a dialog, and tapping an enabled row opens its detail page with extras built from
 * that row.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.NetworkUtils;
import com.ixnonia.pfizer.ui.dialog.AlertDialogFragment;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class VaccinationListFragment extends ListFragment {
    VaccinationsAdapter mAdapter;
    private Observable<List<VaccinationInfo>> mObservable;
    /**
     * Starts empty so that unsubscribing in onPause or onDestroy does nothing harmful before the
     * first onResume has subscribed.
     */
    private Subscription mSubscription = Subscriptions.empty();
    @InjectView(R.id.list_empty)
    RelativeLayout mEmptyView;
    @InjectView(R.id.loading_progress)
    ProgressBar mLoadingProgress;
    @InjectView(R.id.loading_failed)
    LinearLayout mFailedView;
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing runs here until subscribe is called. Every onResume subscription repeats the
        // whole fetch, each on a fresh thread because of subscribeOn(Schedulers.newThread()).
        mObservable = Observable.create(new Observable.OnSubscribe<List<VaccinationInfo>>() {
            @Override
            public void call(Subscriber<? super List<VaccinationInfo>> subscriber) {
                // 更新app中的appointment列表
                Activity activity = getActivity();
                // The blocking call is acceptable because this body runs off the main thread.
                // childId comes from the account's stored user info and keys both the network
                // store and the local query.
                String authToken = AccountAuthenticator.blockingGetAuthToken(activity);
                long childId = AccountDataManager.getUserInfo(activity).bid;
                NetworkUtils.parseAndStoreAppointmentListResult(activity, authToken, childId);

                // 使第一条可用
                VaccinationInfoRepository.enableOneItem(getActivity(), childId);
                // Reads the rows back from the local store instead of using the network result
                // directly, so the list reflects the enableOneItem change made just above.
                List<VaccinationInfo> items = VaccinationInfoRepository.loadVaccinationsWithChildId(activity, childId);
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_vaccination, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Context context = getActivity();

        // Installs the toolbar as the support action bar. The cast requires the host activity to
        // be an ActionBarActivity.
        mCustomToolbar.setTitle(R.string.home_tab_appointment);
        ((ActionBarActivity) getActivity()).setSupportActionBar(mCustomToolbar);

        final FragmentManager fm = getChildFragmentManager();
        ChildShowFragment.BindChildFragment(context, fm, R.id.container_child_info);

        // ListView shows mEmptyView whenever the adapter has no items, for example right after
        // onResume clears it.
        getListView().setEmptyView(mEmptyView);

        mAdapter = new VaccinationsAdapter(context);
        setListAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wipes the stored rows before each fetch so that only the rows stored by this fetch
        // remain.
        VaccinationInfoRepository.deleteAll(getActivity());
        // Passing null only clears the adapter and skips the push-tag step, so the old list
        // disappears while loading.
        mAdapter.updateData(null);
        mLoadingProgress.setVisibility(View.VISIBLE);
        mFailedView.setVisibility(View.GONE);
        // observeOn moves both callbacks to the main thread so they can touch views. The error
        // callback replaces the spinner with mFailedView.
        mSubscription = mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<VaccinationInfo>>() {
            @Override
            public void call(List<VaccinationInfo> infos) {
                mAdapter.updateData(infos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                error.printStackTrace();
                mLoadingProgress.setVisibility(View.GONE);
                mFailedView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSubscription.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume fetches again, so a fetch still running is no longer wanted.
        mSubscription.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers a MessageShowRemind posted while the fragment was stopped.
        // It pairs with unregister in onStop.
        EventBus.getDefault().registerSticky(this);
    }

    public void onEventMainThread(MessageShowRemind event) {
        // Removing the sticky event keeps the next registerSticky from showing the same remind
        // dialog again.
        EventBus.getDefault().removeStickyEvent(event);
        Log.e("dev", event.message);
        final FragmentManager fm = ((ActionBarActivity) getActivity()).getSupportFragmentManager();
        RemindDialogFragment alertDialog = new RemindDialogFragment();
        alertDialog.show(fm, "remind-dialog");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        VaccinationInfo vaccinationInfo = (VaccinationInfo) getListAdapter().getItem(position);
        // A disabled row opens nothing and shows AlertDialogFragment instead.
        if(vaccinationInfo.getEnable()) {
            Bundle extras = new Bundle();
            long vid = vaccinationInfo.getId();
            extras.putLong("com.ixnonia.pfizer.vaccination_id", vid);
            String reactionStatus = "";
            // CALLBACK_ENABLE maps to begin, CALLBACK_NEW maps to new, and every other state maps
            // to end.
            switch (vaccinationInfo.getCallbackState()) {
                case VaccinationInfo.CALLBACK_ENABLE:
                    reactionStatus = "begin";
                    break;
                case VaccinationInfo.CALLBACK_NEW:
                    reactionStatus = "new";
                    break;
                default:
                    reactionStatus = "end";
                    break;
            }
            extras.putString("reactionstatus", reactionStatus);
            if (!TextUtils.isEmpty(vaccinationInfo.getAppointmentNumber())) {
                extras.putString("appointmentnumber", vaccinationInfo.getAppointmentNumber());
            }
            String vaccineName = "";
            Vaccination vaccination = vaccinationInfo.getVaccination();
            // TYPE_SINGLE uses vaccine1's name. TYPE_BOTH and TYPE_EITHER_OR join both names with
            // a slash, so names A and B give A/B. Other types leave the label empty, so no
            // vaccineName extra is added.
            switch (vaccination.getType()){
                case Vaccination.TYPE_SINGLE:
                    vaccineName = vaccination.getVaccine1().getName();break;
                case Vaccination.TYPE_BOTH:
                case Vaccination.TYPE_EITHER_OR:
                    vaccineName = vaccination.getVaccine1().getName() + "/" + vaccination.getVaccine2().getName();break;
                default:break;
            }
            if (!TextUtils.isEmpty(vaccineName)) {
                extras.putString("vaccineName", vaccineName);
            }
            // Publishes the tapped row through the static Pfizer.vaccinationInfo as well as the
            // extras before the page opens.
            Pfizer.vaccinationInfo = vaccinationInfo;
            SubVaccinationActivity.gotoVaccinationInfoPage(getActivity(), extras);
        } else {
            final FragmentManager fm = getActivity().getSupportFragmentManager();
            AlertDialogFragment alertDialog = new AlertDialogFragment();
            alertDialog.show(fm, "alert-dialog");
        }
    }
}
