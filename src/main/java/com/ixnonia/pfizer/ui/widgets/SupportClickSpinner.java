/*
 * A Spinner whose tap goes to a listener set with setSpinnerOnClickListener instead of opening its
 * drop-down. performClick never calls the superclass, so the built-in popup is not shown, and it
 * reports the click as handled even when no listener is set. onTouchEvent drops move events and
 * passes every other action to Spinner, whose touch handling still turns a tap into a performClick
 * call.
 */
package com.ixnonia.pfizer.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

public class SupportClickSpinner extends Spinner {

    private SpinnerOnClickListener mOnClickListener;

    public SupportClickSpinner(Context context) {
        super(context);
    }

    /**
     * This constructor and the four-argument one take a display mode and need API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SupportClickSpinner(Context context, int mode) {
        super(context, mode);
    }

    public SupportClickSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
        }
    }

    public SupportClickSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SupportClickSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    public void setSpinnerOnClickListener(SpinnerOnClickListener spinnerOnClickListener) {
        this.mOnClickListener = spinnerOnClickListener;
    }

    @Override
    public boolean performClick() {

        // The spinner itself is passed back, so one listener can tell several spinners apart.
        if (mOnClickListener != null)
            mOnClickListener.spinnerOnClick(SupportClickSpinner.this);

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean ret = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Returning false for a move leaves the gesture unconsumed, so the spinner does not
            // react to drags.
            case MotionEvent.ACTION_MOVE:
                ret = false;
                break;

            default:
                ret = super.onTouchEvent(event);
                break;
        }

        return ret;
    }

    public interface SpinnerOnClickListener {
        void spinnerOnClick(View v);
    }

}
