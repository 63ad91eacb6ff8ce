/*
 * Robolectric tests for the vaccination list tab inside Home. Each test creates a parent and baby,
 * may book, finish or sign schedule items straight through PfizerService, then builds HomeActivity
 * and waits until the list fragment's adapter holds the synced rows. Assertions read rows through
 * the adapter, stored records through VaccinationInfoRepository, dialogs found by fragment tag,
 * and intents recorded by the shadow application. Two tests replace getAppointmentList through
 * answer, once to return nothing and once to reply late. A last test calls
 * VaccinationInfoRepository.enableLastItem on rows it inserts itself.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import de.greenrobot.event.EventBus;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VaccinationListFragmentTest extends AppTestCase {
    /**
     * Expected state label colours as ARGB ints, compared with TextView.getCurrentTextColor; CORAL
     * marks booked rows and RED overdue ones in serverStatusesBecomeRowStates.
     */
    private static final int BLACK = 0xFF212121, RED = 0xFFE53935, CORAL = 0xFFFF7F50;

    /** J10: the schedule synced from the server, one row per item; the header; a disabled row; the first-baby remind. */
    @Test
    public void listShowsTheBabysSchedule() throws Exception {
        // The argument is the baby's age in days: with 10, the birth row's recommended date below
        // comes out as today minus 10 days.
        String phone = newParentWithBaby(10);
        // This token authorises the direct service calls that prepare server state before the app
        // itself logs in.
        String token = Pfizer.getPfizerService().auth(phone, PASSWORD).body.token;
        // The index passed to rid is one ahead of the list row: rid(token, 2) is the item shown at
        // row 1, just as rid 4, 5 and 6 become rows 3, 4 and 5 in the next test.
        Result.ReservationInfo booked = book(token, rid(token, 2), LocalDate.now().plusDays(1));
        // UploadBabyInfoActivity posts it when the first baby is stored, before it opens Home.
        MessageShowRemind.post("first baby");
        // Returns once the adapter holds all nine rows, so every row assertion below sees synced
        // data.
        VaccinationListFragment list = syncedList(phone);
        HomeActivity activity = (HomeActivity) list.getActivity();

        assertEquals("为避免初始化信息错误影响接种,请您依据疫苗绿本进行设置", dialogMessage(activity, "remind-dialog"));
        assertNull(EventBus.getDefault().getStickyEvent(MessageShowRemind.class));
        assertEquals("小明", text(list.getView(), R.id.child_name));
        // A 10-day-old baby gets the label used for babies not yet a month old.
        assertEquals("未满月", text(list.getView(), R.id.child_months));

        // LocalDate.toString gives yyyy-MM-dd, the form the row prints after its prefix.
        String birthday = LocalDate.now().minusDays(10).toString();
        View first = row(list, 0);
        assertEquals("出生", text(first, R.id.vaccination_months));
        assertEquals("乙肝疫苗第1剂", text(first, R.id.vaccination_vaccine1_name));
        assertEquals("卡介苗", text(first, R.id.vaccination_vaccine2_name));
        assertEquals("两针同时接种", text(first, R.id.vaccination_comment));
        assertEquals("未设置", text(first, R.id.vaccination_state));
        assertEquals("推荐时间 : " + birthday, text(first, R.id.vaccination_date));
        // An unbooked row hides its appointment number line.
        assertEquals(View.GONE, first.findViewById(R.id.appointment_id).getVisibility());

        View second = row(list, 1);
        assertEquals("已预约", text(second, R.id.vaccination_state));
        assertEquals(CORAL, ((TextView) second.findViewById(R.id.vaccination_state)).getCurrentTextColor());
        // substring(0, 10) keeps only the first ten characters of the server time, the date part
        // the row shows.
        assertEquals("预约时间 : " + booked.body.time.substring(0, 10), text(second, R.id.vaccination_date));
        assertEquals("预约号： " + booked.body.code, text(second, R.id.appointment_id));
        // The booked item has a single vaccine, so the second name is hidden while the physical
        // examination line shows.
        assertEquals(View.GONE, second.findViewById(R.id.vaccination_vaccine2_name).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.physical_examination).getVisibility());

        // Stored records belong to the logged-in user's bid; nine matches the adapter's count.
        List<VaccinationInfo> stored = VaccinationInfoRepository.loadVaccinationsWithChildId(activity, AccountDataManager.getUserInfo(activity).bid);
        assertEquals(9, stored.size());
        assertEquals(booked.body.code, stored.get(1).getAppointmentNumber());
        // Only the first open item is enabled; the booked item is stored disabled even though it
        // is further along.
        assertEquals(true, stored.get(0).getEnable());
        assertEquals(false, stored.get(1).getEnable());

        ListView listView = list.getListView();
        // Tapping a disabled row shows its alert as a dialog fragment that appears asynchronously,
        // so the tag is polled before being read.
        listView.performItemClick(second, 1, 1);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("alert-dialog") != null);
        assertEquals("请完成当前疫苗接种设置", dialogMessage(activity, "alert-dialog"));

        // An enabled row opens SubVaccinationActivity with the record's database id and both
        // vaccine names joined by a slash.
        listView.performItemClick(first, 0, 0);
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubVaccinationActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(stored.get(0).getId().longValue(), record.getLongExtra(SubVaccinationActivity.ARG_VACCINATION_INFO_ID, -1));
        assertEquals("乙肝疫苗第1剂/卡介苗", record.getStringExtra("vaccineName"));
    }

    /** How each server status becomes a record state, and the state's text and colour in the row. */
    @Test
    public void serverStatusesBecomeRowStates() throws Exception {
        // A baby of 200 days, old enough for items to be past due.
        String phone = newParentWithBaby(200);
        // The baby was registered 45 days after its birth: items due before are unset, items 30 days past due overdue.
        registeredDaysAgo(phone, 155);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        // The finish time goes over as epoch seconds, hence the division of milliseconds by 1000.
        service.postFinished(token, rid(token, 4), System.currentTimeMillis() / 1000, "");
        book(token, rid(token, 5), LocalDate.now().plusDays(1));
        // Booked for today and then signed, this item ends up in the fifth state, which still
        // shows the booked text and colour.
        book(token, rid(token, 6), LocalDate.now());
        service.postSign(token, rid(token, 6));
        VaccinationListFragment list = syncedList(phone);

        // unset, unset, overdue, finished, reservation, reged, unvaccinated...
        int[] states = {4, 4, 3, 2, 1, 5, 0, 0, 0};
        String[] texts = {"未设置", "未设置", "已过期", "已接种", "已预约", "已预约", "未预约", "未预约", "未预约"};
        int[] colours = {BLACK, BLACK, RED, BLACK, CORAL, CORAL, BLACK, BLACK, BLACK};
        // For each of the nine rows, compares the stored state number, the label text and its
        // colour; the "row i" message names the row that fails.
        for (int i = 0; i < 9; i++) {
            // State comes from the adapter item, while text and colour come from a freshly
            // inflated row view.
            VaccinationInfo info = (VaccinationInfo) list.getListAdapter().getItem(i);
            assertEquals("row " + i, states[i], info.getState().intValue());
            TextView state = (TextView) row(list, i).findViewById(R.id.vaccination_state);
            assertEquals("row " + i, texts[i], state.getText().toString());
            assertEquals("row " + i, colours[i], state.getCurrentTextColor());
        }
    }

    /** A schedule answer with no content leaves the list empty instead of showing the failure view. */
    @Test
    public void emptyScheduleAnswerIsNoFailure() throws Exception {
        String phone = newParentWithBaby(10);
        // The stub returns null without calling the real service, giving a reply with no content.
        answer("getAppointmentList", (real, method, args) -> null);
        // logIn returns the intent Home is started with.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(phone)).setup().get();
        // The first fragment Home adds is the list tab.
        VaccinationListFragment list = (VaccinationListFragment) home.getSupportFragmentManager().getFragments().get(0);
        // An empty list can't show that the fetch ended, so the test reads the private
        // mSubscription by reflection and waits until it is unsubscribed.
        waitFor(() -> {
            try {
                return ((Subscription) field(list, "mSubscription")).isUnsubscribed();
            } catch (Exception e) {
                // Reflection throws checked exceptions the lambda can't declare, so they are
                // rethrown as an assertion failure.
                throw new AssertionError(e);
            }
        });
        // mFailedView is reachable because it is not private; it must stay hidden for an empty
        // reply.
        assertEquals(View.GONE, list.mFailedView.getVisibility());
        assertEquals(0, list.getListAdapter().getCount());
    }

    /** A fetch that comes back after the list was left is not shown; the list fetches again when it returns. */
    @Test
    public void fetchThatReturnsAfterPauseIsDropped() throws Exception {
        String phone = newParentWithBaby(10);
        // Delays the real call by 300 ms so the reply arrives only after the pause below.
        answer("getAppointmentList", (real, method, args) -> {
            Thread.sleep(300);
            return method.invoke(real, args);
        });
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, logIn(phone)).setup();
        VaccinationListFragment list = (VaccinationListFragment) home.get().getSupportFragmentManager().getFragments().get(0);
        home.pause();
        // the late answer has come meanwhile
        Thread.sleep(1500);
        // Runs every task queued on the main looper, so a reply posted during the sleep would have
        // reached the adapter by now if it were not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getListAdapter().getCount());
        // Resuming must fetch again; the second fetch is also delayed, hence the wait for nine
        // rows.
        home.resume();
        waitFor(() -> list.getListAdapter().getCount() == 9);
    }

    /** enableLastItem unlocks the current baby's first open item by age, not a row of another baby. */
    @Test
    public void enableLastItemUnlocksTheCurrentBabysFirstOpenItem() {
        logIn(newParentWithBaby(10));
        Context app = RuntimeEnvironment.getApplication();
        long bid = AccountDataManager.getUserInfo(app).bid;
        // A row for a different child at 0 months would come first by age if child id were
        // ignored.
        VaccinationInfo other = storedRow(app, bid + 1, 0f);
        // Inserted before the 1-month row, so insertion order would pick the wrong row.
        VaccinationInfo later = storedRow(app, bid, 2f);
        VaccinationInfo first = storedRow(app, bid, 1f);

        VaccinationInfoRepository.enableLastItem(app);

        // Records are reloaded by id because the objects held here are not updated; the test
        // relies on insertOrReplace giving each object its id.
        assertEquals(false, VaccinationInfoRepository.get(app, other.getId()).getEnable());
        assertEquals(false, VaccinationInfoRepository.get(app, later.getId()).getEnable());
        assertEquals(true, VaccinationInfoRepository.get(app, first.getId()).getEnable());
    }

    /**
     * Stores a disabled record in state 0, which the list shows as not booked, for the given child
     * and age in months.
     */
    private static VaccinationInfo storedRow(Context app, long childId, float months) {
        VaccinationInfo info = new VaccinationInfo();
        info.setChildId(childId);
        info.setMonths(months);
        info.setState(0);
        info.setEnable(false);
        VaccinationInfoRepository.insertOrReplace(app, info);
        return info;
    }

    /** Moves the server's registration date of the parent's baby back, as if it had been registered that long ago. */
    private static void registeredDaysAgo(String phone, int days) throws Exception {
        // Reaches the server's users map by reflection, keyed by phone, then the parent's first
        // baby.
        Object users = field(field(server, "state"), "users");
        Object baby = ((List<?>) field(((Map<?, ?>) users).get(phone), "babies")).get(0);
        Field created = baby.getClass().getDeclaredField("created");
        created.setAccessible(true);
        // This date is java.time.LocalDate, not the Joda LocalDate imported above, so it is
        // written out in full.
        created.set(baby, java.time.LocalDate.now().minusDays(days));
    }

    /**
     * getDeclaredField on the runtime class finds only fields that class declares itself, so an
     * inherited field throws NoSuchFieldException; setAccessible opens private ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Finds the dialog fragment by tag and reads its message through the AlertDialog shadow; a
     * missing tag ends in a NullPointerException.
     */
    static String dialogMessage(HomeActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString();
    }

    /** Logs in and lets Home sync the schedule into the list tab. */
    static VaccinationListFragment syncedList(String phone) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(phone)).setup().get();
        VaccinationListFragment list = (VaccinationListFragment) home.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> list.getListAdapter().getCount() == 9);
        return list;
    }

    /**
     * A null convertView makes the adapter inflate a new row each call, so rows can be checked
     * without being on screen.
     */
    static View row(VaccinationListFragment list, int position) {
        return list.getListAdapter().getView(position, null, list.getListView());
    }

}
