/*
 * Shows a vaccine's brief, precautions and consent text in three expandable sections and reports
 * when all three have been read. If the vaccination already has an appointment id, bind renders at
 * once. Otherwise it fetches details off the main thread, stores each returned vaccine with
 * placeholder text for empty fields, saves the appointment id and then renders. Rendering tells
 * the loaded listener first, then hides the loading panel and shows sections according to the
 * model. unbind cancels a pending fetch.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.Vaccine;
import com.ixnonia.pfizer.dao.VaccineRepository;
import com.ixnonia.pfizer.net.result.VaccinationDetailsResult;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class VaccineSummaryView extends LinearLayout implements ExpandableInfoView.OnHasReadedListener {
    private static final String TAG = VaccineSummaryView.class.getSimpleName();

    @InjectView(R.id.expandable_brief)
    ExpandableInfoView mBriefView;
    @InjectView(R.id.expandable_precautions)
    ExpandableInfoView mPrecautionsView;
    @InjectView(R.id.expandable_consent)
    ExpandableInfoView mConsentView;
    @InjectView(R.id.summary_loading)
    LinearLayout mLoadingView;

    private OnHasReadedListener mHasReadedListener;

    /**
     * MODEL_SIMPLE shows only the brief section, while MODEL_DETAIL also shows precautions and
     * consent. Any other value hides the loading panel and shows no section.
     */
    public static final int MODEL_SIMPLE = 0;
    public static final int MODEL_DETAIL = 1;
    Observable<VaccinationDetailsResult> mObservable;
    /**
     * Starts empty so that unbind does nothing harmful before any fetch. It holds only the latest
     * fetch, because each bind that fetches replaces it.
     */
    Subscription mSubscription = Subscriptions.empty();
    private OnHasLoadedListener mHasLoadedListener;

    public void setHasReadedListener(OnHasReadedListener l) {
        mHasReadedListener = l;
    }

    public void setHasLoadedListener(OnHasLoadedListener l) {
        mHasLoadedListener = l;
    }

    public VaccineSummaryView(Context context) {
        super(context);
        init(context);
    }

    public VaccineSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Inflates the layout into this view itself and registers this view as the read listener of
     * all three sections, so hasReaded below collects their reports.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_summary_vaccine, this);
        ButterKnife.inject(this, view);
        mBriefView.setListener(this);
        mPrecautionsView.setListener(this);
        mConsentView.setListener(this);
    }

    private void setVaules(Context context, int model, Vaccination vaccination, Vaccine vaccine) {
        if (mHasLoadedListener != null) {
            mHasLoadedListener.onHasLoaded(this);
        }
        mLoadingView.setVisibility(View.GONE);
        if (model == MODEL_SIMPLE) {
            mBriefView.setVisibility(VISIBLE);
            // An appointment id of 0 puts a marker before the brief, so brief text B shows as
            // [rid:(0)]B. Any other id shows the brief alone.
            if (0 == vaccination.getAppointmentId()) {
                mBriefView.bind(context, String.format("[rid:(%d)]", vaccination.getAppointmentId()) + vaccine.getBrief());
            } else {
                mBriefView.bind(context, vaccine.getBrief());
            }

        } else if (model == MODEL_DETAIL) {
            mBriefView.setVisibility(VISIBLE);
            if (0 == vaccination.getAppointmentId()) {
                mBriefView.bind(context, String.format("[rid:(%d)]", vaccination.getAppointmentId()) + vaccine.getBrief());
            } else {
                mBriefView.bind(context, vaccine.getBrief());
            }
            mPrecautionsView.setVisibility(VISIBLE);
            mConsentView.setVisibility(VISIBLE);
            mPrecautionsView.bind(context, vaccine.getPrecautions());
            mConsentView.bind(context, vaccine.getConsent());
        }
    }

    public void bind(final Context context, final int model, final Vaccination vaccination, final Vaccine vaccine) {
        // A null appointment id sends bind to the network path. Storing rid below makes later
        // binds of this vaccination render directly.
        if (vaccination.getAppointmentId() == null) {
            mObservable = Observable.create(new Observable.OnSubscribe<VaccinationDetailsResult>() {
                @Override
                public void call(Subscriber<? super VaccinationDetailsResult> subscriber) {
                    String authToken = AccountAuthenticator.blockingGetAuthToken(context);
                    VaccinationDetailsResult result = Pfizer.getPfizerService().gtVaccinationDetials(authToken, vaccination.getId());
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            });
            mSubscription = mObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<VaccinationDetailsResult>() {
                        @Override
                        public void call(VaccinationDetailsResult result) {
                            // Writes each vaccine in the response to VaccineRepository under its
                            // vcid. An empty summary, precautions or consent field is stored as a
                            // fixed placeholder message instead.
                            for (VaccinationDetailsResult.VaccineDetail detail : result.body.vaccine) {
                                Vaccine storedVaccine = new Vaccine();
                                storedVaccine.setId(detail.vcid);
                                storedVaccine.setName(detail.name);
                                if (!TextUtils.isEmpty(detail.summary)) {
                                    storedVaccine.setBrief(detail.summary);
                                } else {
                                    storedVaccine.setBrief("服务器未提供数据");
                                }

                                if (!TextUtils.isEmpty(detail.precautions)) {
                                    storedVaccine.setPrecautions(detail.precautions);
                                } else {
                                    storedVaccine.setPrecautions("服务器未提供数据");
                                }

                                if (!TextUtils.isEmpty(detail.consent)) {
                                    storedVaccine.setConsent(detail.consent);
                                } else {
                                    storedVaccine.setConsent("服务器未提供数据");
                                }
                                VaccineRepository.insertOrUpdate(context, storedVaccine);
                            }
                            // refresh reloads the passed vaccine entity so it carries the text
                            // just stored before it is rendered.
                            vaccine.refresh();
                            vaccination.setAppointmentId(result.body.rid);
                            vaccination.update();
                            setVaules(context, model, vaccination, vaccine);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failure is only logged. setVaules is not called, so the loading
                            // panel stays visible and the loaded listener is not told.
                            Log.e(TAG, "出错了", throwable);
                        }
                    });
        } else {
            setVaules(context, model, vaccination, vaccine);
        }
    }

    /**
     * Keeps a pending fetch's result from reaching setVaules on this view.
     */
    public void unbind() {
        mSubscription.unsubscribe();
    }

    @Override
    public void hasReaded(View view) {
        // Each section's report re-checks all three sections. The outer listener, if set, is
        // called with this view only when all three have been read.
        if (mBriefView.hasReaded() && mPrecautionsView.hasReaded() && mConsentView.hasReaded()) {
            if (null != mHasReadedListener) {
                mHasReadedListener.hasReaded(this);
            }
        }
    }

    /**
     * Receives this summary view once all three sections have been read.
     */
    public static interface OnHasReadedListener {
        public void hasReaded(View view);
    }

    /**
     * Called with this view just before its content is shown, after either a direct bind or a
     * completed fetch.
     */
    public static interface OnHasLoadedListener {
        public void onHasLoaded(View view);
    }
}
