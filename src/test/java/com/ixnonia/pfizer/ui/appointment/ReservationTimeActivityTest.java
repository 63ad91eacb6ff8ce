/*
 * Covers the booking screen: reaching it from a record, loading each day's slots behind a progress
 * dialog, moving between days with the date dialog or the date slider, booking, moving a booking,
 * and the success page. A slot id is the day as yyyyMMdd plus a two-digit index, so slotsOf can
 * confirm the list belongs to the day asked for. Whether a slot can be booked shows only in its
 * row icon. To fill a slot, a second parent books it straight through the service. Results are
 * read back from the local record store and from the re-opened record page.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReservationTimeActivityTest extends AppointmentJobsTestCase {

    /** Waits for the progress that the day's slot list shows, and returns that list once it holds the day's slots. */
    static ListView slotsOf(ReservationTimeActivity times, LocalDate day) {
        // Each day's slot fetch shows a progress dialog. It must still be the latest dialog, so
        // this is called right after the day changes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The dialog closing marks the end of the fetch.
        waitFor(() -> !progress.isShowing());
        ListView list = (ListView) times.findViewById(android.R.id.list);
        // The day's first slot id is the day in yyyyMMdd form followed by "01". A wrong day's list
        // fails here even when it has slots.
        assertEquals(day.toString("yyyyMMdd") + "01", ((Result.ReservationList.Body) list.getItemAtPosition(0)).timeid);
        return list;
    }

    /** Chooses the day in the date dialog. */
    static void pickDay(ReservationTimeActivity times, LocalDate day) {
        click(times, R.id.time_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 while Joda counts from 1, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void bookATime() {
        logIn(newParentWithBaby(0));
        VaccinationInfo info = record(2);
        SubVaccinationActivity record = open(info).get();
        readSummary(record);
        click(record, R.id.bt_start_appointment);
        Intent intent = nextStarted();
        assertEquals(ReservationTimeActivity.class.getName(), intent.getComponent().getClassName());

        ReservationTimeActivity times = Robolectric.buildActivity(ReservationTimeActivity.class, intent).setup().get();
        // The screen opens on the record's recommended date.
        LocalDate suggested = new LocalDate(info.getRecommendedTime());
        slotsOf(times, suggested);
        // The title shows the day without zero-padding; the record page further down pads it to
        // two digits.
        assertEquals(suggested.toString("yyyy年MM月d日"), ((TextView) times.findViewById(R.id.dateSliderTitleText)).getText().toString());

        LocalDate day = suggested.plusDays(3);
        pickDay(times, day);
        ListView list = slotsOf(times, day);
        assertEquals(day.toString("yyyy年MM月d日"), ((TextView) times.findViewById(R.id.dateSliderTitleText)).getText().toString());

        // In this day's list, position 4 is the 13:30-14:00 slot.
        tap(list, 4);
        // A successful booking finishes this screen and starts the success page, with the
        // reservation in the "ReservationInfo" extra.
        waitFor(times::isFinishing);
        Intent success = nextStarted();
        Result.ReservationInfo booking = (Result.ReservationInfo) success.getSerializableExtra("ReservationInfo");
        assertEquals(day.toString() + " 13:30-14:00", booking.body.time);

        ReservationSuccessActivity done = Robolectric.buildActivity(ReservationSuccessActivity.class, success).setup().get();
        assertEquals(booking.body.code, ((TextView) done.findViewById(R.id.tv_reservation_id)).getText().toString());
        assertEquals(day.toString() + " 13:30-14:00", ((TextView) done.findViewById(R.id.tv_reservation_time)).getText().toString());
        click(done, R.id.btn_sure);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(done.isFinishing());

        VaccinationInfo stored = VaccinationInfoRepository.get(app(), info.getId());
        // Booking leaves the local record in state 1, with the appointment time on the booked day.
        assertEquals(1, stored.getState().intValue());
        assertEquals(day, new LocalDate(stored.getAppointmentTime()));
        SubVaccinationActivity reserved = open(record(2)).get();
        assertEquals("预约日期：" + day.toString("yyyy年MM月dd日"), ((TextView) reserved.findViewById(R.id.tv_appointment_date)).getText().toString());
    }

    /** Opens the booking page from record svcid's start (or, once booked, restart) button. */
    static ReservationTimeActivity bookingPage(long svcid, int button) {
        SubVaccinationActivity record = open(record(svcid)).get();
        // The start button works only after the summary's texts are read; the restart button,
        // shown once booked, needs no reading.
        if (button == R.id.bt_start_appointment) {
            readSummary(record);
        }
        click(record, button);
        return Robolectric.buildActivity(ReservationTimeActivity.class, nextStarted()).setup().get();
    }

    static void tap(ListView list, int position) {
        // The tap needs a row view, so one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        waitFor(() -> true);
    }

    static boolean bookable(ListView list, int position) {
        ImageView icon = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.time_point);
        // A slot counts as bookable only when its icon came from reservation_able; any other
        // drawable means it is taken.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.reservation_able;
    }

    @Test
    public void onlyBookableSlotsBookAndRebookingMovesTheBooking() {
        String other = newParentWithBaby(0);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(other, PASSWORD).body.token;
        // A month ahead is record 2's suggested day for a newborn, so the booking page opens
        // straight onto this day.
        LocalDate day = LocalDate.now().plusMonths(1);
        String timeid = day.toString("yyyyMMdd");
        // The other parent takes the day's first slot ("01") on their own record 2, which leaves
        // slot 0 taken for the logged-in parent.
        service.postReservationInfo(token, String.valueOf(rid(token, 2)), "", timeid + "01", "", "");

        logIn(newParentWithBaby(0));
        ReservationTimeActivity times = bookingPage(2, R.id.bt_start_appointment);
        ListView list = slotsOf(times, day);
        assertFalse(bookable(list, 0));
        assertTrue(bookable(list, 1));
        // A taken slot brings up an alert and starts nothing.
        tap(list, 0);
        assertEquals("该时段不可预约", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(nextStarted());
        tap(list, 1);
        waitFor(times::isFinishing);
        assertEquals(ReservationSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());

        // When rebooking, the parent's own current slot (1) also shows as taken, so tapping it
        // starts nothing.
        ReservationTimeActivity again = bookingPage(2, R.id.bt_restart);
        list = slotsOf(again, day);
        assertFalse(bookable(list, 1));
        tap(list, 1);
        assertNull(nextStarted());
        tap(list, 2);
        waitFor(again::isFinishing);
        Result.ReservationInfo moved = (Result.ReservationInfo) nextStarted().getSerializableExtra("ReservationInfo");
        // Moving to position 2 books 09:00-09:30. On reopening, slot 1 is free again and slot 2 is
        // taken, so the booking moved rather than doubled.
        assertEquals(day + " 09:00-09:30", moved.body.time);
        list = slotsOf(bookingPage(2, R.id.bt_restart), day);
        assertTrue(bookable(list, 1));
        assertFalse(bookable(list, 2));
    }

    /** A day with afternoon slots only marks its first one; a day whose slots fail to load offers none. */
    @Test
    public void afternoonOnlyDayAndFailedDay() {
        logIn(newParentWithBaby(0));
        ReservationTimeActivity times = bookingPage(2, R.id.bt_start_appointment);
        LocalDate suggested = LocalDate.now().plusMonths(1);
        slotsOf(times, suggested);
        // The service call is wrapped: the real slot list is fetched, then every morning slot (pm
        // == 0) is dropped, so the next day has afternoon slots only.
        answer("getReservationListByDay", (real, method, args) -> {
            Result.ReservationList slots = (Result.ReservationList) method.invoke(real, args);
            slots.body.removeIf(slot -> slot.pm == 0);
            return slots;
        });
        pickDay(times, suggested.plusDays(1));
        // This is the new day's progress dialog, not the one slotsOf already waited for.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) times.findViewById(android.R.id.list);
        TextView half = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.am_or_pm);
        assertEquals(View.VISIBLE, half.getVisibility());
        // Only the first row of the afternoon run shows the half-day label.
        assertEquals(times.getString(R.string.afternoon), half.getText().toString());

        // The failed fetch empties the list rather than keeping the previous day's afternoon
        // slots.
        failNextCall("getReservationListByDay", "timeout");
        pickDay(times, suggested.plusDays(2));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getCount());
    }

    @Test
    public void firstAllowedDayIsTheSuggestedDayOrToday() {
        logIn(newParentWithBaby(0));
        ReservationTimeActivity times = bookingPage(2, R.id.bt_start_appointment);
        LocalDate suggested = LocalDate.now().plusMonths(1);
        slotsOf(times, suggested);
        LinearLayout slider = (LinearLayout) times.findViewById(R.id.dateSliderContainer);
        // On the suggested day, slider child 1 leaves the date where it is, since that day is the
        // first allowed; child 3 moves one day on and loads that day.
        slider.getChildAt(1).performClick();
        assertEquals(suggested, new LocalDate(times.getTime().getTime()));
        slider.getChildAt(3).performClick();
        slotsOf(times, suggested.plusDays(1));

        // A picked day before the first allowed day brings up the error toast and keeps the
        // current day.
        pickDay(times, suggested.minusDays(1));
        assertEquals(times.getString(R.string.date_choice_error), lastToast());
        assertEquals(suggested.plusDays(1), new LocalDate(times.getTime().getTime()));

        // Relaunched with a recommended date 20 days past, the first allowed day falls back to
        // today, and the slider's child 1 cannot move before it.
        ReservationTimeActivity.gotoReservationActivity(times, false, times.vaccinationInfoId, times.rid, times.vcid, "", "", LocalDate.now().minusDays(20).toDate());
        ReservationTimeActivity past = Robolectric.buildActivity(ReservationTimeActivity.class, nextStarted()).setup().get();
        assertEquals(LocalDate.now(), new LocalDate(past.getTime().getTime()));
        ((LinearLayout) past.findViewById(R.id.dateSliderContainer)).getChildAt(1).performClick();
        assertEquals(LocalDate.now(), new LocalDate(past.getTime().getTime()));
    }
}
