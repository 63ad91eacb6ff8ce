/*
 * Walks one booking from sign-in to finished. A booking for today is made through the service. The
 * record page's sign-in button opens the scanner, the scanner starts the sign page, and confirming
 * there sets the server status to "reged". When the record resumes, it swaps sign-in for the
 * finish button. Finishing sets the status to "finished" with today's date and opens the finish
 * page. That page dials the clinic number the home page loaded and opens the reaction report for
 * the same rid.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectActivity;
import com.ixnonia.pfizer.ui.healthcarecenter.HealthCareFragment;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bm.Zxing.Demo.CaptureActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInAndFinishTest extends AppointmentJobsTestCase {

    @Test
    public void signInThenFinish() throws ReflectiveOperationException {
        String phone = newParentWithBaby(0);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        // A booking for today is what makes sign-in available; a booking for a day already past
        // hides it.
        book(token, onServer(phone, 2).rid, LocalDate.now());

        // the clinic's number, as the home page's clinic tab loads it without being opened
        Field tel = HealthCareFragment.class.getDeclaredField("tel");
        // The static number is cleared so the wait below only passes on a number loaded in this
        // test, not one left by an earlier test.
        tel.setAccessible(true);
        tel.set(null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(phone)).setup().get();
        ListView list = (ListView) home.findViewById(android.R.id.list);
        // The home list reaches nine rows once the schedule has synced.
        waitFor(() -> list.getCount() == 9);
        waitFor(() -> HealthCareFragment.getTel() != null);

        ActivityController<SubVaccinationActivity> controller = open(record(2));
        SubVaccinationActivity record = controller.get();
        assertEquals(View.VISIBLE, record.findViewById(R.id.bt_signed).getVisibility());
        assertTrue(record.findViewById(R.id.bt_signed).isEnabled());
        click(record, R.id.bt_signed);
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Setting up the scanner starts the sign page by itself; no scan is simulated.
        Intent signed = waitForStarted();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, signed).setup().get();
        assertEquals("预约号：" + onServer(phone, 2).rid_num, ((TextView) sign.findViewById(R.id.tv_activity_sing_succeed_code)).getText().toString());
        click(sign, R.id.bt_signed_confirm);
        assertTrue(sign.isFinishing());
        // The sign page's result is handed to the scanner by hand, and the scanner finishes on
        // receiving it.
        shadowOf(scanner).receiveResult(signed, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertTrue(scanner.isFinishing());
        assertEquals("reged", onServer(phone, 2).status);

        // Pausing and resuming makes the record reread its state, now signed, and switch panels.
        controller.pause().resume();
        assertEquals(View.GONE, record.findViewById(R.id.bt_signed).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.bt_finish).getVisibility());
        click(record, R.id.bt_finish);
        press(dialog(record, "confirm-finish"), DialogInterface.BUTTON_POSITIVE);
        Intent finished = waitForStarted();
        assertEquals("finished", onServer(phone, 2).status);
        // The finished time is stored on the server as an ISO date.
        assertEquals(LocalDate.now().toString(), onServer(phone, 2).finishedTime);

        FinishVaccinateActivity done = Robolectric.buildActivity(FinishVaccinateActivity.class, finished).setup().get();
        click(done, R.id.btn_dial);
        assertEquals("tel:0571-55500101", nextStarted().getDataString());
        click(done, R.id.btn_submit_untowardeffect);
        Intent report = nextStarted();
        assertEquals(UntowardEffectActivity.class.getName(), report.getComponent().getClassName());
        // The report page gets the booking's rid as a String extra.
        assertEquals(String.valueOf(onServer(phone, 2).rid), report.getStringExtra("rid"));
        ((CustomToolbar) done.findViewById(R.id.custom_toolbar)).getMenu().performIdentifierAction(R.id.action_finish, 0);
        assertTrue(done.isFinishing());

        // A finish date eight days back is outside the reporting window, so the report button is
        // hidden.
        finished.putExtra(FinishVaccinateActivity.ARG_SELECTED_DATE, DateTime.now().minusDays(8));
        FinishVaccinateActivity late = Robolectric.buildActivity(FinishVaccinateActivity.class, finished).setup().get();
        assertEquals(View.GONE, late.findViewById(R.id.btn_submit_untowardeffect).getVisibility());
    }
}
