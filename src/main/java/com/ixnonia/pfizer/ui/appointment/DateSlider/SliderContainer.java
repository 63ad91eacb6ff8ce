/*
 * Horizontal row of five DayView cells that shows the chosen day in the middle and two days on
 * either side. Any change to the chosen time or to the min or max bound runs arrangeDays, which
 * rebuilds every cell's text, millisecond range, out-of-bounds flag, selection and color from
 * mTime. A tap on a side cell moves mTime by that cell's distance from the middle, through
 * setTime. setTime then reports a copy of the new time to the listener.
 */
package com.ixnonia.pfizer.ui.appointment.DateSlider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.appointment.DateSlider.timeview.TimeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The day slider: a row of days with the chosen day in the middle. Tapping another day chooses it, and days
 * before the min time or after the max time are out of bounds and can't be chosen. Setting the time tells the
 * listener.
 */
public class SliderContainer extends LinearLayout implements View.OnClickListener {

    /**
     * An odd count, so DAYS_SHOWN / 2 = 2 is the index of the middle cell.
     */
    private static final int DAYS_SHOWN = 5;

    /**
     * Each cell covers its start of day through start + DAY_MILLIS - 1.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public interface OnTimeChangeListener {
        void onTimeChange(Calendar time);
    }

    /**
     * Starts at the current moment. The constructor doesn't call arrangeDays, so the cells stay
     * blank until setTime or one of the bound setters runs.
     */
    private Calendar mTime = Calendar.getInstance();
    /**
     * Either bound may be null, which means no limit on that side.
     */
    private Calendar mMinTime;
    private Calendar mMaxTime;
    private OnTimeChangeListener mListener;

    public SliderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Cells are added in order, so a child's index is its position: 0 to 4, with 2 in the
        // middle.
        for (int i = 0; i < DAYS_SHOWN; i++) {
            DayView day = new DayView(context);
            day.setOnClickListener(this);
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        mListener = listener;
    }

    public void setMinuteInterval(int minuteInterval) {
        // The slider steps through whole days, so there are no minutes to step through.
    }

    public void setTime(Calendar time) {
        // Cloned so that later changes to the caller's Calendar don't move the slider; getTime
        // likewise hands out a copy.
        mTime = (Calendar) time.clone();
        arrangeDays();
        if (mListener != null) {
            mListener.onTimeChange(getTime());
        }
    }

    public Calendar getTime() {
        return (Calendar) mTime.clone();
    }

    public void setMinTime(Calendar minTime) {
        mMinTime = minTime;
        arrangeDays();
    }

    public void setMaxTime(Calendar maxTime) {
        mMaxTime = maxTime;
        arrangeDays();
    }

    @Override
    public void onClick(View v) {
        // Distance from the middle cell: tapping child 4 gives 4 - 2 = 2 days forward, and child 0
        // gives 2 days back.
        int offset = indexOfChild(v) - DAYS_SHOWN / 2;
        // Tapping the middle cell (offset 0) or an out-of-bounds day does nothing and doesn't
        // notify the listener.
        if (!((DayView) v).isOutOfBounds() && offset != 0) {
            Calendar time = getTime();
            time.add(Calendar.DAY_OF_MONTH, offset);
            setTime(time);
        }
    }

    private void arrangeDays() {
        // Two-line label: the day of the month with a suffix, then the short weekday name in the
        // Chinese locale.
        SimpleDateFormat format = new SimpleDateFormat("d日\nEEE", Locale.CHINA);
        for (int i = 0; i < DAYS_SHOWN; i++) {
            Calendar day = startOfDay(mTime);
            // Cell i shows mTime's day shifted by i - 2; for mTime on the 10th, the cells show the
            // 8th through the 12th.
            day.add(Calendar.DAY_OF_MONTH, i - DAYS_SHOWN / 2);
            DayView view = (DayView) getChildAt(i);
            view.setVals(new TimeObject(format.format(day.getTime()), day.getTimeInMillis(),
                    day.getTimeInMillis() + DAY_MILLIS - 1));
            // A cell is out of bounds when it ends before midnight of the min day, or starts after
            // the exact max time. With min at 15:00 on the 9th, the 9th stays choosable because
            // only whole earlier days are excluded; the day of the max time stays choosable too.
            view.setOutOfBounds((mMinTime != null && view.getEndTime() < startOfDay(mMinTime).getTimeInMillis())
                    || (mMaxTime != null && view.getStartTime() > mMaxTime.getTimeInMillis()));
            // Only the middle cell is selected. For color, out of bounds wins over selected, and
            // selected wins over normal.
            view.setSelected(i == DAYS_SHOWN / 2);
            view.setTextColor(getResources().getColor(view.isOutOfBounds() ? R.color.c9c8c8
                    : view.isSelected() ? R.color.theme_primary : R.color.black));
        }
    }

    /**
     * Returns a copy set to midnight of the same date, leaving the argument untouched.
     */
    private static Calendar startOfDay(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * One day of the slider.
     */
    private static class DayView extends TextView implements TimeView {
        /**
         * Millisecond range of the day this cell shows, as set by setVals.
         */
        private long mStartTime;
        private long mEndTime;
        private boolean mOutOfBounds;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setPadding(0, 16, 0, 16);
        }

        @Override
        public String getTimeText() {
            return getText().toString();
        }

        @Override
        public long getStartTime() {
            return mStartTime;
        }

        @Override
        public long getEndTime() {
            return mEndTime;
        }

        @Override
        public void setOutOfBounds(boolean outOfBounds) {
            mOutOfBounds = outOfBounds;
        }

        @Override
        public boolean isOutOfBounds() {
            return mOutOfBounds;
        }

        @Override
        public void setVals(TimeView timeView) {
            setText(timeView.getTimeText());
            mStartTime = timeView.getStartTime();
            mEndTime = timeView.getEndTime();
        }

        @Override
        public void setVals(TimeObject obj) {
            setText(obj.text);
            mStartTime = obj.startTime;
            mEndTime = obj.endTime;
        }
    }
}
