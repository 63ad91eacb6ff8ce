/*
 * Drives one vaccination appointment screen as an abstract fragment. It loads the stored
 * VaccinationInfo named in its arguments and shows the panel that matches the record's state and
 * the child's review status. It also walks the user through signing in and finishing. Setup is
 * spread across the lifecycle: onViewCreated binds views; onActivityCreated reads arguments, wires
 * listeners and builds a lazy reaction fetch; onStart calls the init hook and runs that fetch;
 * onStop cancels it. Finishing chains two dialogs whose results return through onActivityResult,
 * with the chosen date carried in mSavedArgs. Empty protected hooks give subclasses their points
 * of extension.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bm.Zxing.Demo.CaptureActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.DataService;
import com.ixnonia.pfizer.net.result.VaccinationDetailsResult;
import com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListActivity;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.login.ModifyBabyInfoActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.ixnonia.pfizer.utils.ActivityUtils;
import com.ixnonia.pfizer.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Registers itself as the click listener for every button and as both listeners of the summary
 * view. All user events therefore come back to onClick, hasReaded and onHasLoaded.
 */
public abstract class AbstractVaccinationFragment extends Fragment
        implements View.OnClickListener,
        VaccineSummaryView.OnHasReadedListener, VaccineSummaryView.OnHasLoadedListener {

    private static final String TAG
            = AbstractVaccinationFragment.class.getSimpleName();

    /**
     * Keys inside mSavedArgs. ARG_SELECT_DATE holds a Joda DateTime stored by onFinish.
     * ARG_SELECT_VACCINE_ID holds an optional long that onActivityResult reads back.
     */
    protected static final String ARG_SELECT_DATE
            = "arg_select_date";

    protected static final String ARG_SELECT_VACCINE_ID
            = "arg_select_vaccine_id";

    /**
     * Request codes matched in onActivityResult. REQUEST_SIGNED is public and is only handled
     * here. The two finish codes are set as dialog target codes by this class itself.
     */
    public static final int REQUEST_SIGNED
            = 10;

    protected static final int REQUEST_FINISHED
            = 11;

    protected static final int REQUST_FINISHED_HANDLE
            = 12;

    /**
     * Extra key under which a result intent carries a failure text, which is then shown in a
     * toast.
     */
    protected static final String EXTRA_HANDLE_REASON
            = "extra_handle_reason";

    /**
     * Keys for onSaveInstanceState, read back in onActivityCreated.
     */
    private static final String ARG_SAVED_ARGS = "arg_saved_args";

    private static final String ARG_FROM_FINISH_BUTTON = "arg_from_finish_button";

    /**
     * Process-wide flag checked in onResume. The value 200 marks the record signed once, and the
     * flag is then put back to 0. Because it is static, every instance shares it, so whichever
     * instance resumes first after it is set consumes it.
     */
    public static int SIGNED = 0;

    /**
     * Filled by the generated view injector when onViewCreated runs, and null before then. They
     * are package-visible because the injector assigns them directly.
     */
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;

    @InjectView(R.id.item_vaccination_info)
    VaccinationInfoView mVaccinationInfoView;

    @InjectView(R.id.view_summary_vaccine)
    VaccineSummaryView mVaccineSummaryView;

    @InjectView(R.id.ll_func_appointment)
    LinearLayout mFuncAppointmentLayout;

    @InjectView(R.id.ll_func_injection)
    LinearLayout mFuncInjectionLayout;

    @InjectView(R.id.ll_func_last)
    LinearLayout mFuncLast;

    @InjectView(R.id.ll_func_review)
    LinearLayout mFuncReviewLayout;

    @InjectView(R.id.bt_start_appointment)
    Button mStartButton;

    @InjectView(R.id.bt_has_injection)
    Button mHasInjectionButton;

    @InjectView(R.id.bt_no_injection)
    Button mNoInjectionButton;

    @InjectView(R.id.bt_restart)
    Button mRestartButton;

    @InjectView(R.id.tv_appointment_date)
    TextView mAppointmentDateView;

    @InjectView(R.id.bt_finish)
    Button mFinishButton;
    @InjectView(R.id.bt_signed)
    Button mSignedButton;
    @InjectView(R.id.review_discribe)
    TextView mReviewDiscribeText;
    @InjectView(R.id.bt_additional_information)
    Button mAddInformationButton;
    @InjectView(R.id.layout_untoward_effect)
    LinearLayout mUntowardEffectLayout;
    @InjectView(R.id.tv_untoward_effect_info)
    TextView mUntowardEffectView;

    // 异常反应的状态
    private String mReactionStatus;
    /**
     * A cold Observable built in onActivityCreated. Each subscription made in onStart fetches the
     * reactions anew.
     */
    private Observable<String> mReactionObservable;
    /**
     * Starts as an empty subscription so that onStop can unsubscribe even if onStart never
     * subscribed.
     */
    private Subscription mReactionSubscription = Subscriptions.empty();

    /**
     * Carries the chosen date (and optionally a vaccine id) from onFinish through the two dialog
     * results, and is kept across a recreation of the screen.
     */
    protected Bundle mSavedArgs = new Bundle();

    /**
     * Loaded in onActivityCreated from the id in the arguments. Its state chooses the panels, and
     * the sign-in and finish flows change and persist it.
     */
    protected VaccinationInfo mVaccinationInfo;
    protected Vaccination mVaccination;
    protected int mVaccinationType;
    /**
     * Birth date of the default child, or null when no default child is stored.
     */
    private Date mBirthDate;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vaccination_sub, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated touches any view field. The fragment lifecycle calls
        // onViewCreated first.
        ButterKnife.inject(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // init runs before the subscription on every start, including a return from another
        // screen. The finish flow also calls it again once it completes.
        init();

        // The fetch blocks for an auth token and then calls the service, so it runs on a new
        // thread. The result is handled on the main thread because it touches views.
        mReactionSubscription = mReactionObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String reaction) {
                        // An empty or null reaction leaves the untoward-effect row as it was
                        // rather than hiding it.
                        if (!TextUtils.isEmpty(reaction)) {
                            mUntowardEffectLayout.setVisibility(View.VISIBLE);
                            mUntowardEffectView.setText(reaction);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures only go to the log, and the screen stays as it is.
                        Log.e(TAG, "exception happened ", throwable);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the fetch so its result is not delivered to views after the fragment stops. The
        // next onStart subscribes again.
        mReactionSubscription.unsubscribe();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mVaccineSummaryView.setHasReadedListener(this);
        mVaccineSummaryView.setHasLoadedListener(this);
        // On recreation, the pending finish state is restored before anything else reads it,
        // replacing the fresh empty bundle.
        if (savedInstanceState != null) {
            mSavedArgs = savedInstanceState.getBundle(ARG_SAVED_ARGS);
            mFromFinishButton = savedInstanceState.getBoolean(ARG_FROM_FINISH_BUTTON);
        }

        Bundle args = getArguments();
        // Requires arguments that hold the record id under the key below. reactionstatus is passed
        // on unchanged when the untoward-effect row is opened.
        mReactionStatus = args.getString("reactionstatus");
        long vaccinationInfoId = args.getLong("com.ixnonia.pfizer.vaccination_id");
        // The record's state decides everything shown later, so it is loaded here before any
        // listener can fire.
        mVaccinationInfo = VaccinationInfoRepository.get(getActivity(), vaccinationInfoId);

        // 获取预约信息
        mVaccination = mVaccinationInfo.getVaccination();
        mVaccinationType = mVaccination.getType();
        // 加载孩子信息
        FragmentManager fm = getChildFragmentManager();
        // The child details go into a nested fragment placed in R.id.container_child_info through
        // the child fragment manager.
        ChildShowFragment.BindChildFragment(getActivity(), fm, R.id.container_child_info);

        // 设置监听
        mStartButton.setOnClickListener(this);
        mHasInjectionButton.setOnClickListener(this);
        mNoInjectionButton.setOnClickListener(this);
        mRestartButton.setOnClickListener(this);
        mSignedButton.setOnClickListener(this);
        mFinishButton.setOnClickListener(this);
        mAddInformationButton.setOnClickListener(this);
        // The untoward-effect row is clickable as well, and opens the reaction list.
        mUntowardEffectLayout.setOnClickListener(this);

        // Nothing runs until onStart subscribes. mVaccination is read when the fetch runs, so the
        // fetch sees any refresh made in the meantime.
        mReactionObservable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String token = AccountAuthenticator.blockingGetAuthToken(getActivity());
                VaccinationDetailsResult result = DataService
                        .getVaccinationDetails(token, mVaccination.getId());

                // Emits exactly one value, the reactions text from the response body, and then
                // completes.
                subscriber.onNext(result.body.reactions);
                subscriber.onCompleted();
            }
        });

        Child child = ChildRepository.getDefaultChild(getActivity());
        // Without a stored default child the birth date stays unset; showFuncLayoutWithState tells of it.
        if (child != null) {
            mBirthDate = child.getBirthDate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The finish dialogs still open after a recreation read these back in their results.
        outState.putBundle(ARG_SAVED_ARGS, mSavedArgs);
        outState.putBoolean(ARG_FROM_FINISH_BUTTON, mFromFinishButton);
    }

    /**
     * With no default child, mBirthDate is null. Joda treats a null instant as the current time,
     * so the result is then the current time rather than a failure.
     */
    protected DateTime getBirthDate() {
        return new DateTime(mBirthDate);
    }

    /**
     * Hook called at every onStart and again after a completed finish. It is empty here.
     */
    protected void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 200 is the only value acted on; any other value leaves the record alone.
        if (SIGNED == 200) {
            // The same transition as a successful REQUEST_SIGNED result: mark the record signed,
            // persist it, and refresh the signed-in panel.
            mVaccinationInfo.setState(VaccinationInfo.STATUS_SIGNED);
            VaccinationInfoRepository.update(getActivity(), mVaccinationInfo);

            // 显示回顾的界面
            updateFuncLastUI();

            SIGNED = 0;
        }
    }

    /**
     * Called from onHasLoaded, so panels are chosen only after the summary view reports that it
     * has loaded.
     */
    protected void initFuncPanel() {
        showFuncLayoutWithState();
    }

    // 根据状态显示功能
    protected void showFuncLayoutWithState() {
        // Each branch sets the visibility of the four panels. States not listed, and check
        // statuses other than -1, 0 and 1, leave the current visibility untouched.
        int state = mVaccinationInfo.getState();
        switch (state) {
            case VaccinationInfo.STATUS_INIT:
                Child child = ChildRepository.getDefaultChild(getActivity());
                // Without a default child, only a toast appears and no panel changes.
                if (child == null) {
                    Toast.makeText(getActivity(), "child is null", Toast.LENGTH_LONG).show();
                    return;
                }

                int checkStatus = child.getCheckStatus();

                switch (checkStatus) {
                    // -1 means a rejected review. It shows the resubmit text and the
                    // additional-information button and hides the other panels.
                    case -1:
                        mFuncReviewLayout.setVisibility(View.VISIBLE);
                        mReviewDiscribeText.setText("资源审核未通过,请重新提交资料");
                        mAddInformationButton.setVisibility(View.VISIBLE);
                        mFuncAppointmentLayout.setVisibility(View.GONE);
                        mFuncInjectionLayout.setVisibility(View.GONE);
                        mFuncLast.setVisibility(View.GONE);

                        break;
                    // 0 means the review is pending, so only the review panel shows.
                    case 0:
                        mFuncReviewLayout.setVisibility(View.VISIBLE);
                        mReviewDiscribeText.setText("宝宝的资料正在审核中，请耐心等待");
                        mFuncAppointmentLayout.setVisibility(View.GONE);
                        mFuncInjectionLayout.setVisibility(View.GONE);
                        mFuncLast.setVisibility(View.GONE);
                        break;
                    // 1 means approved. The review panel stays visible with the approval text,
                    // next to the appointment panel.
                    case 1:
                        mFuncReviewLayout.setVisibility(View.VISIBLE);
                        mReviewDiscribeText.setText("恭喜您,审核通过");
                        mFuncAppointmentLayout.setVisibility(View.VISIBLE);
                        mFuncInjectionLayout.setVisibility(View.GONE);
                        mFuncLast.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                break;
            // Reserved and signed records both use the last panel, and updateFuncLastUI picks
            // which button shows inside it.
            case VaccinationInfo.STATUS_RESERVED:
            case VaccinationInfo.STATUS_SIGNED:
                // 显示回顾
                updateFuncLastUI();
                mFuncLast.setVisibility(View.VISIBLE);
                mFuncAppointmentLayout.setVisibility(View.GONE);
                mFuncReviewLayout.setVisibility(View.GONE);
                mFuncInjectionLayout.setVisibility(View.GONE);
                break;
            // A finished record hides all four panels.
            case VaccinationInfo.STATUS_FINISHED:
                mFuncReviewLayout.setVisibility(View.GONE);
                mFuncAppointmentLayout.setVisibility(View.GONE);
                mFuncInjectionLayout.setVisibility(View.GONE);
                mFuncLast.setVisibility(View.GONE);
                break;
            // Expired and unset records both get the injection panel.
            case VaccinationInfo.STATUS_EXPIRED:
            case VaccinationInfo.STATUS_UNSET:
                mFuncInjectionLayout.setVisibility(View.VISIBLE);
                mFuncReviewLayout.setVisibility(View.GONE);
                mFuncAppointmentLayout.setVisibility(View.GONE);
                mFuncLast.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void updateFuncLastUI() {

        // The date line is set only when an appointment time exists; otherwise it keeps the text
        // from the layout.
        if (mVaccinationInfo.getAppointmentTime() != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            mAppointmentDateView.setText(
                    getString(R.string.appointment_date_form,
                            format.format(mVaccinationInfo.getAppointmentTime()))
            );
        }

        // Compares today with the appointment time, and only the sign of ret is used below. In a
        // state other than the two handled, the buttons keep their current visibility.
        int ret = DateUtils.compareDate(new Date(), mVaccinationInfo.getAppointmentTime());
        switch (mVaccinationInfo.getState()) {
            case VaccinationInfo.STATUS_RESERVED:
                // When ret is 0, the sign-in button is shown and enabled, and the finish button is
                // hidden.
                if (ret == 0) {
                    mSignedButton.setVisibility(View.VISIBLE);
                    mSignedButton.setEnabled(true);
                    mFinishButton.setVisibility(View.GONE);
                } else if (ret > 0) {
                    // When ret is positive, neither the sign-in nor the finish button shows.
                    mSignedButton.setVisibility(View.GONE);
                    mFinishButton.setVisibility(View.GONE);
                } else {
                    // When ret is negative, the sign-in button shows but stays disabled.
                    mSignedButton.setVisibility(View.VISIBLE);
                    mSignedButton.setEnabled(false);
                    mFinishButton.setVisibility(View.GONE);
                }
                break;
            // Once signed, the finish button takes the place of sign-in, and the restart button is
            // hidden.
            case VaccinationInfo.STATUS_SIGNED:
                mSignedButton.setVisibility(View.GONE);
                mFinishButton.setVisibility(View.VISIBLE);
                mRestartButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Instantiates the given subclass by reflection, so the subclass needs a public no-argument
     * constructor. The reflective exceptions pass through to the caller. onActivityCreated reads
     * the record id and reaction status from these arguments.
     */
    public static AbstractVaccinationFragment newInstance(Class<? extends AbstractVaccinationFragment> fragment_class, Bundle args) throws IllegalAccessException, java.lang.InstantiationException {
        AbstractVaccinationFragment fragment = fragment_class.newInstance();

        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_untoward_effect:
                // The reaction list receives the record's rid as a string, the reaction status
                // from the arguments, and the record's own id.
                Bundle bundle = new Bundle();
                bundle.putString("rid", String.valueOf(mVaccinationInfo.getRid()));
                bundle.putString("reactionstatus", mReactionStatus);
                bundle.putLong("vaccinationinfo-id", mVaccinationInfo.getId());
                IntentUtils.forward(getActivity(), UntowardEffectListActivity.class, bundle);
                break;
            case R.id.bt_additional_information:
                onAdditionalInformation();
                break;
            case R.id.bt_start_appointment:
                startAppointment();
                break;
            case R.id.bt_has_injection:
                hasInjection();
                break;
            case R.id.bt_no_injection:
                noInjection();
                break;
            case R.id.bt_restart:
                restartAppointment();
                break;
            case R.id.bt_signed:
                onSigned();
                break;
            case R.id.bt_finish:
                onFinish();
                break;
            default:
                break;
        }
    }

    private void onAdditionalInformation() {
        ModifyBabyInfoActivity.gotoModifyBabyInfo(getActivity());
    }

    private boolean mFromFinishButton = false;
    /**
     * Starts the finish flow. It stores the appointment time as the selected date, notes that the
     * flow came from this button, and then asks for confirmation in a dialog that reports back as
     * REQUEST_FINISHED.
     */
    private void onFinish() {
        mSavedArgs.putSerializable(ARG_SELECT_DATE,
                new DateTime(mVaccinationInfo.getAppointmentTime()));

        mFromFinishButton = true;

        // Requires the host to be an ActionBarActivity. The dialog is shown from the activity's
        // manager but targets this fragment, so its result arrives in onActivityResult.
        FragmentManager fm = ((ActionBarActivity) getActivity()).getSupportFragmentManager();
        ConfirmFinishDialogFragment dialog = new ConfirmFinishDialogFragment();
        dialog.setTargetFragment(this, AbstractVaccinationFragment.REQUEST_FINISHED);
        dialog.show(fm, "confirm-finish");
    }

    // 已签到
    private void onSigned() {
        // Opens the scanner screen with the appointment id and two extras copied from the host
        // activity's intent.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        try {
            long rid = mVaccination.getAppointmentId();
            intent.putExtra("rid", rid);
            intent.putExtra("appointmentnumber", getActivity().getIntent().getExtras().getString("appointmentnumber"));
            intent.putExtra("vaccineName", getActivity().getIntent().getExtras().getString("vaccineName"));
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);

        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the block, such as from a host intent without
            // extras, becomes a toast instead of a crash. The scanner is then not opened.
            Toast.makeText(getActivity(), "rid is null", Toast.LENGTH_SHORT).show();
        }
    }

    protected void restartAppointment() {

    }

    protected void noInjection() {

    }

    protected void hasInjection() {

    }

    /**
     * Defaults to false, and startAppointment does not use the result.
     */
    protected boolean gotoNext() {
        return false;
    }

    // 开始预约
    protected void startAppointment() {
        if (gotoNext()) {
        }
    }

    /**
     * The summary view calls this once it has been read, and this is what enables the start
     * button.
     */
    @Override
    public void hasReaded(View view) {
        mStartButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the results of the signed request and of the two finish dialogs.
        switch (requestCode) {
            case REQUEST_SIGNED:
                if (resultCode == Activity.RESULT_OK) {
                    mVaccinationInfo.setState(VaccinationInfo.STATUS_SIGNED);
                    VaccinationInfoRepository.update(getActivity(), mVaccinationInfo);

                    updateFuncLastUI();
                } else {
                    // 拿到失败原因
                    String reason = data.getStringExtra(EXTRA_HANDLE_REASON);
                    // Any result other than OK counts as a failure, and its reason is shown only
                    // when present.
                    if (reason != null) {
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_FINISHED:// 确定完成
                if (resultCode == Activity.RESULT_OK) {
                    // 选取完成人的信息
                    FragmentManager fm = ((ActionBarActivity) getActivity()).getSupportFragmentManager();
                    // The confirmation returned OK, so the second dialog gets the appointment id
                    // and the selected date in milliseconds.
                    long rid = mVaccination.getAppointmentId();

                    DateTime selectDate = (DateTime) mSavedArgs.getSerializable(ARG_SELECT_DATE);

                    // getLong returns -1 when no vaccine id was stored, so only a positive id
                    // selects the three-argument newInstance. For example, when only the date was
                    // stored, as onFinish does, selectVaccineId is -1 and the two-argument form is
                    // used.
                    Long selectVaccineId = mSavedArgs.getLong(ARG_SELECT_VACCINE_ID, -1);
                    FinishHandleDialogFragment dialog;
                    if (selectVaccineId > 0) {
                        dialog = FinishHandleDialogFragment
                                .newInstance(rid, selectDate.getMillis(),
                                        selectVaccineId);
                    } else {
                        dialog = FinishHandleDialogFragment
                                .newInstance(rid, selectDate.getMillis());
                    }

                    // The result of this dialog comes back as REQUST_FINISHED_HANDLE.
                    dialog.setTargetFragment(this, REQUST_FINISHED_HANDLE);
                    dialog.show(fm, "finished-dialog");
                }
                break;
            case REQUST_FINISHED_HANDLE:
                if (resultCode == Activity.RESULT_OK) {
                    // The date chosen in onFinish becomes the actual vaccination time.
                    DateTime selectDate = (DateTime) mSavedArgs.getSerializable(ARG_SELECT_DATE);

                    mVaccinationInfo.setState(VaccinationInfo.STATUS_FINISHED);
                    mVaccinationInfo.setActualTime(selectDate.toDate());
                    // The record is saved through its own update. The vaccination is then reloaded
                    // and init runs again so the screen reflects the finished state.
                    mVaccinationInfo.update();
                    // 刷新mVaccination
                    mVaccination.refresh();

                    init();

                    // The flag, kept across recreation, is true when the flow began at the finish
                    // button; that leads to the completion screen, and otherwise the user is sent
                    // home.
                    if (mFromFinishButton) {
                        long rid = mVaccination.getAppointmentId();
                        Intent intent = new Intent(getActivity(), FinishVaccinateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("rid", String.valueOf(rid));
                        if (selectDate != null) {
                            bundle.putSerializable("select-date", selectDate);
                        }
                        bundle.putLong("com.ixnonia.pfizer.vaccination_id", mVaccinationInfo.getId());

                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        ActivityUtils.goHome(getActivity(), HomeActivity.class);
                    }
                } else {
                    // A failed handle dialog always shows its reason in a toast.
                    String reason = data.getStringExtra(EXTRA_HANDLE_REASON);
                    Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                }
            default:
                break;
        }
    }

    /**
     * The panels depend on the summary having loaded, so this callback is what first fills them.
     */
    @Override
    public void onHasLoaded(View view) {
        // 配置预约
        // 依据不同的状态切换
        initFuncPanel();
    }
}
