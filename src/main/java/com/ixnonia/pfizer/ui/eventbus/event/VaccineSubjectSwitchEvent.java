/*
 * Value object whose two public final fields carry a vaccine subject's id and title, both set once
 * in the constructor.
 */
package com.ixnonia.pfizer.ui.eventbus.event;

public class VaccineSubjectSwitchEvent {
    public final int vaccineSubjectId;
    public final String vaccineSubjectTitle;

    public VaccineSubjectSwitchEvent(int vaccineSubjectId, String vaccineSubjectTitle) {
        this.vaccineSubjectId = vaccineSubjectId;
        this.vaccineSubjectTitle = vaccineSubjectTitle;
    }
}
