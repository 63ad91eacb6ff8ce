/*
 * Walks through the record pages for a schedule item of two vaccines given together. The first
 * page records whether the first vaccine was given, then a second page opens, and its alert is
 * confirmed. The answers on both pages decide what comes next. If both were given, the item
 * finishes on the server with the first page's day. If one was given, a third page books the other
 * vaccine while confirming the given one. If neither was given, the record is reset and starts
 * over at the first page.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.joda.time.LocalDate;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The record of two vaccines given together (at birth: 101 and 102), step by step. */
public class BothVaccinationFragmentsTest extends AppointmentJobsTestCase {

    /**
     * These are the toolbar titles of the first vaccine's page and the second vaccine's page.
     */
    static final String HEP_B = "乙肝疫苗第1剂", BCG = "卡介苗";

    /**
     * The page's title is read from its toolbar.
     */
    static String title(SubVaccinationActivity page) {
        return ((Toolbar) page.findViewById(R.id.custom_toolbar)).getTitle().toString();
    }

    /** Answers the first vaccine on the first page and opens the second vaccine's page. */
    static SubVaccinationActivity second(SubVaccinationActivity first, LocalDate injected) {
        // A date means the first vaccine was given on that day; null means it was not given.
        if (injected != null) {
            click(first, R.id.bt_has_injection);
            pickInjectionDate(first, injected);
        } else {
            click(first, R.id.bt_no_injection);
        }
        // nextStarted takes the intent that the answer started, and open waits until the summary
        // has loaded.
        SubVaccinationActivity page = open(nextStarted()).get();
        // The alert has to be confirmed before the second page can be used.
        press(dialog(page, "alert"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(BCG, title(page));
        return page;
    }

    @Test
    public void bothInjectedFinishes() {
        // The baby is 100 days old, so each injection day picked below falls after its birth.
        String phone = newParentWithBaby(100);
        logIn(phone);
        SubVaccinationActivity first = open(record(1)).get();
        assertEquals(HEP_B, title(first));
        LocalDate day = LocalDate.now().minusDays(99);
        SubVaccinationActivity second = second(first, day);
        // its texts were stored with the first page, so nothing was fetched for it
        ((VaccineSummaryView) second.findViewById(R.id.view_summary_vaccine)).unbind();

        // When the second vaccine is also given, a completion confirmation dialog opens.
        click(second, R.id.bt_has_injection);
        press(dialog(second, "complete-confirm"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("finished", onServer(phone, 1).status);
        // The finished time the server records is the day picked on the first page.
        assertEquals(day.toString(), onServer(phone, 1).finishedTime);
    }

    @Test
    public void bothStateChanges() {
        logIn(newParentWithBaby(100));
        VaccinationInfo info = record(1);
        long id = info.getId();
        // The two days differ, so each confirmtimeid shows which case it came from.
        LocalDate day1 = LocalDate.now().minusDays(98), day2 = LocalDate.now().minusDays(97);

        // first injected, second not: the third page books the second, confirming the first with its day
        SubVaccinationActivity second = second(open(info).get(), day1);
        click(second, R.id.bt_no_injection);
        SubVaccinationActivity third = open(nextStarted()).get();
        assertEquals(BCG, title(third));
        readSummary(third);
        click(third, R.id.bt_start_appointment);
        Intent booking = nextStarted();
        // vcid names the vaccine still to book, confirmvcid the one given, and confirmtimeid its
        // day in yyyy-MM-dd form.
        assertEquals("102", booking.getStringExtra("vcid"));
        assertEquals("101", booking.getStringExtra("confirmvcid"));
        assertEquals(day1.toString(), booking.getStringExtra("confirmtimeid"));

        // second injected, first not: the third page books the first
        second = second(open(info).get(), null);
        click(second, R.id.bt_has_injection);
        pickInjectionDate(second, day2);
        third = open(nextStarted()).get();
        assertEquals(HEP_B, title(third));
        readSummary(third);
        click(third, R.id.bt_start_appointment);
        booking = nextStarted();
        assertEquals("101", booking.getStringExtra("vcid"));
        assertEquals("102", booking.getStringExtra("confirmvcid"));
        assertEquals(day2.toString(), booking.getStringExtra("confirmtimeid"));
        assertEquals(4, VaccinationInfoRepository.get(app(), id).getState().intValue());

        // neither: the record starts over, to be booked
        second = second(open(info).get(), null);
        click(second, R.id.bt_no_injection);
        // When neither vaccine was given, the local record's state goes back to 0.
        assertEquals(0, VaccinationInfoRepository.get(app(), id).getState().intValue());
        Intent again = nextStarted();
        // Without the both-state extra, the page opens as a fresh first page that shows the
        // booking controls.
        assertFalse(again.hasExtra(SubVaccinationActivity.ARG_BOTH_STATE));
        SubVaccinationActivity first = open(again).get();
        assertEquals(HEP_B, title(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_func_appointment).getVisibility());
    }
}
