/*
 * An immutable, serializable pair saying whether an injection happened and on what date; the
 * no-injection factory leaves the date null, so read injectDate only when hasInjection is true.
 */
package com.ixnonia.pfizer.ui.appointment;

import java.io.Serializable;

import org.joda.time.DateTime;

public class StateResult implements Serializable
{
    public final boolean hasInjection;
    public final DateTime injectDate;

    public StateResult(boolean hasInjection, DateTime date)
    {
        this.hasInjection = hasInjection;
        this.injectDate = date;
    }

    public static StateResult generateHasInjectionState(DateTime date)
    {
        return new StateResult(true, date);
    }

    public static StateResult generateNoInjectionState()
    {
        return new StateResult(false, null);
    }
}
