package com.ixnonia.pfizer.ui.appointment.DateSlider;

/**
 * Simple holder for a text and the time range it stands for.
 */
public class TimeObject {

    public final CharSequence text;
    public final long startTime;
    public final long endTime;

    /**
     * Values are stored as given, and startTime is not checked against endTime.
     */
    public TimeObject(CharSequence text, long startTime, long endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
