package com.ixnonia.pfizer.ui.appointment.DateSlider.timeview;

import com.ixnonia.pfizer.ui.appointment.DateSlider.TimeObject;

/**
 * A view that represents a time range with a text.
 */
public interface TimeView {

    /**
     * Gets the text representing an {@link TimeView}.
     *
     * @return The timeText of the text
     */
    String getTimeText();

    /**
     * Starttime of the Time
     *
     * @return starttime
     */
    long getStartTime();

    /**
     * Endtime of the Time
     *
     * @return endtime
     */
    long getEndTime();

    /**
     * Sets whether the view is out of bounds.
     *
     * @param outOfBounds if the view is out of bounds
     */
    void setOutOfBounds(boolean outOfBounds);

    /**
     * @return if the view is currently out of bounds
     */
    boolean isOutOfBounds();

    /**
     * Sets values from one {@link TimeView}
     *
     * @param timeView {@link TimeView}-object to copy from
     */
    void setVals(TimeView timeView);

    /**
     * Sets values from a TimeObject, which carries the same three pieces this view exposes: a
     * text, a start time and an end time.
     */
    void setVals(TimeObject obj);
}
