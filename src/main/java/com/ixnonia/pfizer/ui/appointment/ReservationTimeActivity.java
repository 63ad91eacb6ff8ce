/*
 * Lets the user pick a day for a vaccination reservation, lists that day's time slots from the
 * network service, and books the slot the user taps. Callers start it through
 * gotoReservationActivity, whose extras initIntentData reads in onCreate before initDateSlider
 * sets the slider's earliest and starting day. Each time change the slider reports through
 * onTimeChangeListener records selectDate and starts GetReservationListTask, which fills the
 * adapter. Tapping an open slot runs ReservationTask or ReservationAgainTask, depending on the
 * reservationAgain extra. On success either task marks the local vaccination record reserved on
 * selectDate and forwards to the success screen.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.DialogUtils;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result.ReservationInfo;
import com.ixnonia.pfizer.net.Result.ReservationList;
import com.ixnonia.pfizer.ui.appointment.DateSlider.SliderContainer;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.RetrofitError;

/**
 * 预约时间页
 */
public class ReservationTimeActivity extends BaseActivity implements View.OnClickListener{
    static final String TAG = ReservationTimeActivity.class.getSimpleName();

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(android.R.id.list)
    ListView mListView;

    @InjectView(R.id.dateSliderTitleText)
    TextView mTitleText;
    @InjectView(R.id.dateSliderContainer)
    SliderContainer mContainer;
    @InjectView(R.id.time_layout)
    LinearLayout mTimeLayout;
    Dialog mDialog;

    ReservationTimeAdapter mAdapter;

    /**
     * Earliest selectable date split into Calendar fields, copied from mInitialTime in
     * initDateSlider; month is zero-based, and onDateSet compares picked dates against these
     * three.
     */
    int year;
    int month;
    int day;
    //setInitialTime
    protected Calendar mInitialTime;


    //minTime
    protected Calendar minTime;
    //maxTime
    protected Calendar maxTime;
    protected int minuteInterval = 1;

    private static final String BOOL_RESERVATION_AGAIN = "reservation_again";
    private static final String VACCINATION_INFO_ID = "vaccination_id";
    static final String STR_VCID = "vcid";
    static final String STR_RID = "rid";
    static final String STR_CONFIRM_TIME_ID = "confirmtimeid";
    static final String STR_CONFIRM_VCID = "confirmvcid";


    static final String STR_RESERVATION_INFO = "ReservationInfo";
    static final String STR_SUGGEST_TIME = "suggest_time";

    String vcid;
    /**
     * The "0" defaults only last until initIntentData, which replaces them with the intent extras,
     * or with null when an extra is absent.
     */
    String confirmvcid = "0";
    String confirmTimeId = "0";

    String rid;
    Context context;
    long vaccinationInfoId;
    boolean reservationAgain;
    /**
     * Day last reported by the slider; both booking tasks write it into the local vaccination
     * record. The same listener sets it and starts the slot request, so it is set before any slot
     * list appears.
     */
    Date selectDate;
    /**
     * Optional lower bound passed by the second gotoReservationActivity overload; null when the
     * first overload started the screen.
     */
    Date suggestTime;

    boolean calendarChoice = false;



    /**
     * Reads the time back from the container rather than from the callback argument, keeps it as
     * selectDate and requests that day's slots as yyyy-MM-dd. For example, month three, day five
     * gives a string ending in -03-05.
     */
    private SliderContainer.OnTimeChangeListener onTimeChangeListener = new SliderContainer.OnTimeChangeListener() {
        @Override
        public void onTimeChange(Calendar time) {
            Calendar c = getTime();
            Date date= c.getTime();
            selectDate = date;
            // select the date
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String day = simpleDateFormat.format(date);
            Log.e(TAG, day);
            // A progress dialog opens only if none is showing, so quick successive changes share
            // one dialog; GetReservationListTask dismisses it when its request ends.
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog = DialogUtils.showProgress(mContext);
            }
            // The order, rid then day, matches the indices GetReservationListTask reads.
            new GetReservationListTask().execute(new String[]{rid, day});
            setTitle();
        }
    };

    /**
     * Accepts a picked date only if it is on or after the stored year, month and day, compared
     * field by field; an earlier date shows a toast and leaves the slider unchanged. Example: with
     * the stored day at month 5, day 10, picking month 5 day 10 or month 6 day 1 moves the slider,
     * but month 5 day 9 does not.
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
            Log.e(TAG, year +  "   " +  month +  "   " + day);
            Log.e(TAG, year1 +  "   " +  monthOfYear +  "   " + dayOfMonth);

            calendarChoice = true;
            Calendar c = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment, so only year, month and day
            // change here and the time of day keeps the current hours and minutes.
            c.set(year1, monthOfYear, dayOfMonth);

            Log.e(TAG, c.toString());
            if (year1 > year) {
                mContainer.setTime(c);
            } else if (year1 == year) {
                if (monthOfYear > month) {
                    mContainer.setTime(c);
                } else if (monthOfYear == month) {
                    if (dayOfMonth >= day) {
                        mContainer.setTime(c);
                    } else {
                        Toast.makeText(mContext, R.string.date_choice_error, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, R.string.date_choice_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.date_choice_error, Toast.LENGTH_SHORT).show();

            }


        }
    };
    /**
     * Starts the screen without a suggested time, so initDateSlider uses the current day as the
     * earliest and starting day.
     */
    public static void gotoReservationActivity(Context context,boolean reservationAgain,long vaccinationInfoId, String rid,
                                               String vcid, String confirmvcid, String confirmtimeid) {
        Log.d("hzn", "gotoReservationActivity info:"+vaccinationInfoId+" rid:"+rid+" vcid:"+vcid+" confirmvcid:"+confirmvcid+" confirmtimeid:"+confirmtimeid);

        Intent i = new Intent(context, ReservationTimeActivity.class);
        i.putExtra(BOOL_RESERVATION_AGAIN, reservationAgain);
        i.putExtra(VACCINATION_INFO_ID,vaccinationInfoId);
        i.putExtra(STR_RID,rid);
        i.putExtra(STR_VCID,vcid);
        i.putExtra(STR_CONFIRM_VCID,confirmvcid);
        i.putExtra(STR_CONFIRM_TIME_ID,confirmtimeid);
        context.startActivity(i);
    }

    /**
     * Same as the other overload but also passes suggestTime as a Serializable extra; a suggestion
     * later than now becomes the earliest and starting day.
     */
    public static void gotoReservationActivity(Context context,boolean reservationAgain,long vaccinationInfoId,
                                               String rid, String vcid, String confirmvcid,
                                               String confirmtimeid,Date suggestTime) {

        Log.d("hzn", "gotoReservationActivity info:"+vaccinationInfoId+" rid:"+rid+" vcid:"+vcid+" confirmvcid:"+confirmvcid+" confirmtimeid:"+confirmtimeid+" suggestTime:"+suggestTime);

        Intent i = new Intent(context,ReservationTimeActivity.class);
        i.putExtra(BOOL_RESERVATION_AGAIN,reservationAgain);
        i.putExtra(VACCINATION_INFO_ID,vaccinationInfoId);
        i.putExtra(STR_RID,rid);
        i.putExtra(STR_VCID,vcid);
        i.putExtra(STR_CONFIRM_VCID,confirmvcid);
        i.putExtra(STR_CONFIRM_TIME_ID,confirmtimeid);
        i.putExtra(STR_SUGGEST_TIME,suggestTime);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_revervation_day_set);

        // Injection must follow setContentView and come before the toolbar is used, since it fills
        // mCustomToolbar and the other view fields from this layout.
        ButterKnife.inject(this);
        mCustomToolbar .setTitle(R.string.title_activity_appoint_day_set);

        setSupportActionBar(mCustomToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Intent data is read before initView because the slider setup reads suggestTime and the
        // item click handler reads reservationAgain, rid, vcid and the confirm ids.
        initIntentData();
        initView();
    }

    private void initView() {
        mAdapter = new ReservationTimeAdapter(this);
        mListView.setAdapter(mAdapter);
        // Only slots with status 1 can be booked; any other status shows the cannot-reserve
        // dialog. A first booking sends rid, vcid, the slot's timeid and both confirm ids in the
        // order ReservationTask reads them; a repeat booking sends only rid and timeid.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {

            if (mAdapter.getReservationDatas().get(i).status == 1) {
                if (!reservationAgain) {
                    new ReservationTask().execute(new String[]{rid, vcid, mAdapter.getReservationDatas().get(i).timeid, confirmvcid, confirmTimeId});
                } else {
                    new ReservationAgainTask().execute(new String[]{rid,mAdapter.getReservationDatas().get(i).timeid});
                }
            } else{
                    DialogUtils.show(mContext, mContext.getResources().getString(R.string.kindly_reminder), getString(R.string.can_not_reservation));

            }
        });

        initDateSlider();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Missing extras yield false, null or 0 here; suggestTime is null unless the second
        // gotoReservationActivity overload was used.
        reservationAgain = intent.getBooleanExtra(BOOL_RESERVATION_AGAIN,false);
        this.vcid = intent.getStringExtra(STR_VCID);
        this.rid = intent.getStringExtra(STR_RID);
        this.vaccinationInfoId = intent.getLongExtra(VACCINATION_INFO_ID, 0L);
        this.confirmTimeId = intent.getStringExtra(STR_CONFIRM_TIME_ID);
        this.confirmvcid = intent.getStringExtra(STR_CONFIRM_VCID);
        this.suggestTime = (Date) intent.getSerializableExtra(STR_SUGGEST_TIME);

    }
    private void initDateSlider(){
        Calendar minDate = Calendar.getInstance();
        // minTime is the same Calendar object as minDate, not a copy, so moving it to suggestTime
        // also moves minDate, and mInitialTime below copies that moved value. Example: with
        // suggestTime three days ahead, the slider starts on that day and earlier days are barred;
        // with a past or null suggestTime both stay at now.
        minTime = minDate;
        if (suggestTime != null && suggestTime.compareTo(minDate.getTime()) > 0) {
            Log.e(TAG, suggestTime.toString());
            minTime.setTime(suggestTime);
        } else {
            minTime.add(Calendar.DAY_OF_MONTH, 0);
        }

        mInitialTime = Calendar.getInstance(minDate.getTimeZone());
        mInitialTime.setTimeInMillis(minDate.getTimeInMillis());
        // These fields set the lower bound that onDateSet checks picked dates against.
        year = mInitialTime.get(Calendar.YEAR);
        month = mInitialTime.get(Calendar.MONTH);
        day = mInitialTime.get(Calendar.DAY_OF_MONTH);
        minuteInterval = 1;
        if (this.minuteInterval > 1) {
            int minute = this.mInitialTime.get(Calendar.MINUTE);
            int current = minuteInterval / 2 + minute;
            current /= minuteInterval;
            current *= minuteInterval;

            current -= minute;
            mInitialTime.add(Calendar.MINUTE, current);
        }
        // Registering the listener before setTime lets any change the container reports while
        // taking the start time reach onTimeChange.
        mContainer.setOnTimeChangeListener(onTimeChangeListener);
        mContainer.setMinuteInterval(minuteInterval);
        mContainer.setTime(mInitialTime);

        if (minTime != null) {
            mContainer.setMinTime(minTime);
        }
        if (maxTime != null) {
            mContainer.setMaxTime(maxTime);
        }
    }

    @Override
    @OnClick(R.id.time_layout)
    public void onClick(View v) {
        // The dialog opens on the starting day chosen in initDateSlider, not on the day the slider
        // currently shows.
        if (v.getId() == mTimeLayout.getId()) {
            // show the DatePickerDialog
            new DatePickerDialog(this, listener,  mInitialTime.get(Calendar.YEAR), mInitialTime.get(Calendar.MONTH), mInitialTime.get(Calendar.DAY_OF_MONTH)).show();
        }

    }

    public void setTime(Calendar value) {
        mContainer.setTime(value);
    }

    protected Calendar getTime() {
        return mContainer.getTime();
    }

    protected void setTitle() {
        if (mTitleText != null) {
            Calendar c = getTime();
            // %tY prints a four-digit year, %tm a two-digit month and %te an unpadded day, each
            // followed by its resource unit string, so month 3 day 5 shows as 03 and 5.
            String title = String.format("%tY" + getString(R.string.year) + "%tm" + getString(R.string.month) + "%te" + getString(R.string.day), c, c, c);
            mTitleText.setText(title);
        }
    }
    /**
     * Books a slot for a first reservation. doInBackground runs off the main thread, where the
     * blocking token fetch and network post are allowed, and returns 0 on success or 1 on a
     * RetrofitError. onPostExecute then acts on that code on the main thread.
     */
    public class  ReservationTask extends AsyncTask<String,Void,Integer> {
        String rid;
        String vcid;
        String timeid;
        String confirmvcid;
        String confirmtimeid;
        ReservationInfo reservationInfo;
        String token;
        String error;
        @Override
        protected Integer doInBackground(String... params) {
            rid = params[0];
            vcid = params[1];
            timeid = params[2];
            confirmvcid = params[3];
            confirmtimeid = params[4];
            PfizerService pfizerService = Pfizer.getPfizerService();
            try {
                token = AccountAuthenticator.blockingGetAuthToken(mContext);
                reservationInfo = pfizerService.postReservationInfo(token, rid, vcid, timeid, confirmvcid, confirmtimeid);
                // The result is also kept in a static field so it outlives this task.
                Pfizer.reservationInfo = reservationInfo;
                return 0;
            } catch (RetrofitError e ) {
                Log.e(TAG, e.getUrl());
                try {
                    // URLDecoder.decode throws IllegalArgumentException on a malformed percent
                    // escape and NullPointerException on a null message; both are
                    // RuntimeExceptions caught here, so the task still returns 1.
                    error  = URLDecoder.decode(e.getMessage(), "utf-8");
                } catch (UnsupportedEncodingException | RuntimeException e1) {
                    e1.printStackTrace();
                }
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer status) {
            Log.e(TAG, "rid" + rid);
            Log.e(TAG, "vcid" + vcid);
            Log.e(TAG, "timeid" + timeid);
            Log.e(TAG, "confirmvcid" + confirmvcid);
            Log.e(TAG, "confirmtimeid" + confirmtimeid);
            if (status == 0) {
                //update vaccinationInfo
                VaccinationInfoRepository.updateInfoReserved(mContext, vaccinationInfoId, selectDate);
                Bundle bundle=new Bundle();
                bundle.putSerializable(STR_RESERVATION_INFO, reservationInfo);
                IntentUtils.forward(mContext,ReservationSuccessActivity.class,bundle);
                // Finishing removes this screen, so going back from the success screen skips it.
                finish();
            } else if (status == 1) {
                DialogUtils.show(mContext, mContext.getResources().getString(R.string.kindly_reminder), getString(R.string.reservation_fail_message));
            }

        }
    }

    /**
     * Loads one day's slots; params are rid and the yyyy-MM-dd day, and the result is 0 on success
     * or 1 on a RetrofitError.
     */
    private class GetReservationListTask extends AsyncTask<String,Void,Integer> {
        Context context;
        String rid;
        String day;
        ReservationList reservationList;
        @Override
        protected Integer doInBackground(String... params) {
            rid = params[0];
            day = params[1];

            PfizerService pfizerService = Pfizer.getPfizerService();
            String token = "";
            try {
                token = AccountAuthenticator.blockingGetAuthToken(mContext);

                reservationList = pfizerService.getReservationListByDay(token, rid, day);
                return 0;
            }
            catch (RetrofitError retrofitError) {
                return 1;
            }
        }

        @Override
        protected void onPostExecute(Integer status) {
            // The dialog is dismissed whatever the result, so a failed request does not leave the
            // progress indicator up.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (status == 0) {
                // setReservationDatas also recomputes which rows start the morning and afternoon
                // groups, so the data must be replaced through it before notifying.
                mAdapter.setReservationDatas(reservationList.body);
                Log.e(TAG, new Gson().toJson(reservationList.body));

                mAdapter.notifyDataSetChanged();
            } else if (status == 1) {
                // The day's slots are unknown, so the previous day's are no longer offered.
                mAdapter.setReservationDatas(new ArrayList<ReservationList.Body>());
                mAdapter.notifyDataSetChanged();
            }


        }
    }


    /**
     * Books a slot when rescheduling: only rid and timeid are sent, and unlike ReservationTask the
     * result is not copied into the static field. The result codes and the success and failure
     * handling match ReservationTask.
     */
    public class ReservationAgainTask extends AsyncTask<String,Void,Integer> {
        String rid;
        String timeid;
        String error;
        ReservationInfo reservationInfo;
        String token;
        @Override
        protected Integer doInBackground(String... params) {
            rid = params[0];
            timeid = params[1];

            PfizerService pfizerService = Pfizer.getPfizerService();

            try {
                token = AccountAuthenticator.blockingGetAuthToken(mContext);
                reservationInfo = pfizerService.postReservationInfoAgain(token, rid, timeid);
                return 0;
            } catch (RetrofitError e) {
                Log.e(TAG, e.getUrl());
                try {
                    error  = URLDecoder.decode(e.getMessage(), "utf-8");
                } catch (UnsupportedEncodingException | RuntimeException e1) {
                    e1.printStackTrace();

                }
            }

            return 1;
        }

        @Override
        protected void onPostExecute(Integer status) {
            Log.e(TAG, "rid" + rid);
            Log.e(TAG, "timeid" + timeid);
            if (status == 0) {
              //update vaccinationInfo
                VaccinationInfoRepository.updateInfoReserved(mContext, vaccinationInfoId, selectDate);
                Bundle bundle=new Bundle();
                bundle.putSerializable(STR_RESERVATION_INFO, reservationInfo);
                IntentUtils.forward(mContext, ReservationSuccessActivity.class, bundle);
                finish();
            } else if (status == 1) {
                DialogUtils.show(mContext, mContext.getResources().getString(R.string.kindly_reminder), getString(R.string.reservation_fail_message));
            }

        }
    }
}
