/*
 * Provides helpers for tests of SubVaccinationActivity, the record page. record syncs the
 * logged-in parent's appointment list into local storage on a separate thread and returns one
 * record. open builds the page with the intent extras and waits until its summary has loaded. The
 * other helpers click, find dialogs, pick dates and read what the server holds. Every helper that
 * acts on the screen ends by waiting, so main-thread work posted by the action has run. The usual
 * order is newParentWithBaby, logIn, record, open, then clicks.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.NetworkUtils;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.result.AppointmentListResult;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/** The record page as the appointment list opens it, for the jobs that start there. */
abstract class AppointmentJobsTestCase extends AppTestCase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Syncs the appointment list as HomeActivity's list does (after a logIn) and returns schedule item svcid's record. */
    static VaccinationInfo record(long svcid) {
        Application app = app();
        // bid comes from the stored user info, so a logIn must come before this call.
        long bid = AccountDataManager.getUserInfo(app).bid;
        AtomicBoolean done = new AtomicBoolean();
        // The token fetch and the sync run on their own thread, while waitFor keeps idling the
        // main looper until done is set.
        new Thread(() -> {
            String token = AccountAuthenticator.blockingGetAuthToken(app);
            // Clearing first means the loaded list holds only the records parsed from this sync.
            VaccinationInfoRepository.deleteAll(app);
            NetworkUtils.parseAndStoreAppointmentListResult(app, token, bid);
            done.set(true);
        }).start();
        waitFor(done::get);
        // Matching is by schedule item id, not record id; for example, record(1) returns the
        // record whose vaccination id is 1.
        for (VaccinationInfo info : VaccinationInfoRepository.loadVaccinationsWithChildId(app, bid)) {
            if (info.getVaccination().getId() == svcid) {
                return info;
            }
        }
        throw new AssertionError("no record " + svcid);
    }

    /** Opens the record page with the extras the list passes, once its summary has loaded. */
    static ActivityController<SubVaccinationActivity> open(VaccinationInfo info) {
        // For vaccineName, type 0 uses only the first vaccine's name; any other type gives
        // "name1/name2".
        Intent intent = new Intent(app(), SubVaccinationActivity.class)
                .putExtra(SubVaccinationActivity.ARG_VACCINATION_INFO_ID, info.getId())
                .putExtra("reactionStatus", "end")
                .putExtra("vaccineName", info.getVaccination().getType() == 0 ? info.getVaccination().getVaccine1().getName()
                        : info.getVaccination().getVaccine1().getName() + "/" + info.getVaccination().getVaccine2().getName());
        // The appointmentnumber extra is added only when the record has a non-empty number.
        if (!info.getAppointmentNumber().isEmpty()) {
            intent.putExtra("appointmentnumber", info.getAppointmentNumber());
        }
        return open(intent);
    }

    static ActivityController<SubVaccinationActivity> open(Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<SubVaccinationActivity> controller = Robolectric.buildActivity(SubVaccinationActivity.class, intent).setup();
        View summary = controller.get().findViewById(R.id.summary_loading);
        // The wait fails with a timeout if the loading view never becomes GONE.
        waitFor(() -> summary.getVisibility() == View.GONE);
        return controller;
    }

    /** Reads the three sections of the summary, which enables the start button. */
    static void readSummary(SubVaccinationActivity record) {
        // Each of the three sections is expanded before consent is agreed to.
        for (int id : new int[]{R.id.expandable_brief, R.id.expandable_precautions, R.id.expandable_consent}) {
            record.findViewById(id).findViewById(R.id.bt_expand).performClick();
        }
        record.findViewById(R.id.expandable_consent).findViewById(R.id.bt_agree).performClick();
    }

    static Intent nextStarted() {
        // This returns null when nothing was started, and a returned intent is removed from the
        // queue.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next screen started, once the background work has started one. */
    static Intent waitForStarted() {
        // The one-element array lets the lambda keep the first non-null intent it finds.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // An always-true condition idles the main looper once and then returns.
        waitFor(() -> true);
    }

    /** The shown dialog of the dialog fragment with this tag. */
    static AlertDialog dialog(FragmentActivity activity, String tag) {
        waitFor(() -> {
            // This keeps polling until the fragment has been added and its dialog is showing.
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        waitFor(() -> true);
    }

    /** Picks the day in the injection date dialog and confirms it. */
    static void pickInjectionDate(FragmentActivity activity, LocalDate day) {
        // DatePicker counts months from 0 and Joda from 1, so March (3) is passed as 2.
        AlertDialog picker = dialog(activity, "select-inject-date");
        ((DatePicker) picker.findViewById(R.id.dp_injection_date)).updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** What the server now holds for schedule item svcid of the parent's baby. */
    static AppointmentListResult.Appointment onServer(String phone, long svcid) {
        PfizerService service = Pfizer.getPfizerService();
        // Each call logs in again with the phone and PASSWORD, so the result does not depend on
        // the app's stored token.
        for (AppointmentListResult.Appointment a : service.getAppointmentList(service.auth(phone, PASSWORD).body.token).body.vaccines) {
            if (a.svcid == svcid) {
                return a;
            }
        }
        throw new AssertionError("no item " + svcid);
    }
}
