/*
 * Checks the injection panel of a single-vaccine record for an older baby: reporting the injection
 * with a date, a failed report, and answering not done. A successful report is checked on both
 * sides: the server's status and finished time, and the local record's state 2 and actual time. A
 * failed report leaves local state 4 and shows the error text as a toast. Answering not done sets
 * the record to state 0 and shows the booking panel.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class SingleVaccinationFragmentTest extends AppointmentJobsTestCase {

    @Test
    public void injectionDoneWithItsDate() {
        String phone = newParentWithBaby(100);
        logIn(phone);
        VaccinationInfo info = record(2);
        ActivityController<SubVaccinationActivity> controller = open(info);
        SubVaccinationActivity page = controller.get();
        // For this older baby the page opens on the injection panel, not on booking.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_func_injection).getVisibility());

        click(page, R.id.bt_has_injection);
        LocalDate day = LocalDate.now().minusDays(40);
        pickInjectionDate(page, day);
        // the screen is made anew (as on a rotation) while the confirmation is open
        page = controller.recreate().get();
        press(dialog(page, "confirm-finish"), DialogInterface.BUTTON_POSITIVE);
        Intent home = waitForStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        assertEquals("finished", onServer(phone, 2).status);
        // The server keeps the picked day as an ISO date string.
        assertEquals(day.toString(), onServer(phone, 2).finishedTime);
        VaccinationInfo stored = VaccinationInfoRepository.get(app(), info.getId());
        assertEquals(2, stored.getState().intValue());
        assertEquals(day, new LocalDate(stored.getActualTime()));
    }

    /** A failed report of the injection keeps the record, and shows the failure's text. */
    @Test
    public void injectionDoneFailureShowsItsReason() {
        logIn(newParentWithBaby(100));
        VaccinationInfo info = record(2);
        SubVaccinationActivity page = open(info).get();
        click(page, R.id.bt_has_injection);
        pickInjectionDate(page, LocalDate.now().minusDays(40));
        // The next postFinished call fails with this message, and the toast shows it word for
        // word.
        failNextCall("postFinished", "50% sent");
        press(dialog(page, "confirm-finish"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "50% sent".equals(lastToast()));
        // After the failure the local state is 4, not the 2 a successful report leaves.
        assertEquals(4, VaccinationInfoRepository.get(app(), info.getId()).getState().intValue());
    }

    @Test
    public void injectionNotDoneOffersBooking() {
        logIn(newParentWithBaby(100));
        VaccinationInfo info = record(2);
        SubVaccinationActivity page = open(info).get();
        click(page, R.id.bt_no_injection);
        // Answering not done hides the injection panel and brings up booking. State 0 is the
        // not-booked state.
        waitFor(() -> page.findViewById(R.id.ll_func_appointment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_func_injection).getVisibility());
        assertEquals(0, VaccinationInfoRepository.get(app(), info.getId()).getState().intValue());
    }
}
