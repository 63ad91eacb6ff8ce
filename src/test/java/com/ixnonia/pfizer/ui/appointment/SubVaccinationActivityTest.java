/*
 * Tests the record page. It fills the single-vaccine summary from the server and keeps the start
 * button disabled until the texts are read. It also picks which fragment to host for each record
 * type and both-vaccine step, and which panel to show for each review result and record state. The
 * class extends AppTestCase directly. It borrows VaccinationListFragmentTest's helpers to log in
 * and sync the schedule; after syncing for this baby, the list order is both, single, either/or.
 * Every check builds a fresh activity through pageOf and waits for the summary before it reads the
 * panels.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.net.PfizerService;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ixnonia.pfizer.ui.appointment.VaccinationListFragmentTest.row;
import static com.ixnonia.pfizer.ui.appointment.VaccinationListFragmentTest.syncedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubVaccinationActivityTest extends AppTestCase {

    /** J11: the record page of a single vaccine: its texts from the server, read all three, then start. */
    @Test
    public void readingTheThreeTextsEnablesStart() {
        String phone = newParentWithBaby(10);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        finishFirst(token);
        Intent record = openRecord(phone, 1);

        SubVaccinationActivity activity = Robolectric.buildActivity(SubVaccinationActivity.class, record).setup().get();
        // The activity puts its page fragment directly in android.R.id.content.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(SingleVaccinationFragment.class, page.getClass());
        View view = page.getView();
        View brief = view.findViewById(R.id.expandable_brief);
        View precautions = view.findViewById(R.id.expandable_precautions);
        View consent = view.findViewById(R.id.expandable_consent);
        // The brief becomes visible once the server texts have arrived.
        waitFor(() -> brief.getVisibility() == View.VISIBLE);

        assertEquals("1月龄", text(view, R.id.vaccination_months));
        assertEquals("乙肝疫苗第2剂", text(view, R.id.vaccination_vaccine1_name));
        assertEquals("未预约", text(view, R.id.vaccination_state));
        assertEquals("疫苗简介", text(brief, R.id.tv_title));
        assertEquals("乙肝疫苗第2剂，在满1月龄时接种，巩固免疫效果。", text(brief, R.id.tv_content_top));
        assertEquals("注意事项", text(precautions, R.id.tv_title));
        assertEquals("发热或急性疾病期间请推迟接种。", text(precautions, R.id.tv_content_top));
        assertEquals("知情同意书", text(consent, R.id.tv_title));
        assertEquals("恭喜您,审核通过", text(view, R.id.review_discribe));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_func_appointment).getVisibility());

        Button start = (Button) view.findViewById(R.id.bt_start_appointment);
        brief.findViewById(R.id.bt_expand).performClick();
        // Expanding precautions marks them read.
        precautions.findViewById(R.id.bt_expand).performClick();
        assertEquals("已阅", text(precautions, R.id.tv_status));
        // Expanding the consent is not enough: it stays unread and start stays disabled until the
        // agree button is pressed.
        consent.findViewById(R.id.bt_expand).performClick();
        assertEquals("未读", text(consent, R.id.tv_status));
        assertEquals("我已了解乙肝疫苗第2剂的注意事项，同意为宝宝接种。", text(consent, R.id.tv_content_top));
        assertFalse(start.isEnabled());
        consent.findViewById(R.id.bt_agree).performClick();
        assertTrue(start.isEnabled());

        start.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReservationTimeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The record's type picks the page: single, the both-vaccine step asked for, or the either/or choice. */
    @Test
    public void recordTypeChoosesThePage() {
        VaccinationListFragment list = syncedList(newParentWithBaby(10));
        // After sync the first three rows are the both-vaccine, single and either/or records, in
        // that order.
        long both = ((VaccinationInfo) list.getListAdapter().getItem(0)).getId();
        long single = ((VaccinationInfo) list.getListAdapter().getItem(1)).getId();
        long or = ((VaccinationInfo) list.getListAdapter().getItem(2)).getId();

        assertEquals(SingleVaccinationFragment.class, pageOf(single, -1).getClass());
        assertEquals(BothState1VaccinationFragment.class, pageOf(both, -1).getClass());
        assertEquals(BothState2VaccinationFragment.class, pageOf(both, SubVaccinationActivity.BOTH_STATE_TWO).getClass());
        assertEquals(BothState3VaccinationFragment.class, pageOf(both, SubVaccinationActivity.BOTH_STATE_THREE).getClass());
        // Earlier starts are cleared so the next started activity is the chooser the either/or
        // page opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(OrVaccinationFragment.class, pageOf(or, -1).getClass());
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrChooseTab2Activity.class.getName(), choose.getComponent().getClassName());
    }

    /** Which panel the page shows for the child's review (refused / in review / passed) and the record's state. */
    @Test
    public void panelsFollowReviewAndState() {
        String phone = newParentWithBaby(10);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        finishFirst(token);
        VaccinationListFragment list = syncedList(phone);
        VaccinationInfo info = (VaccinationInfo) list.getListAdapter().getItem(1);
        Child child = ChildRepository.getDefaultChild(list.getActivity());
        // Panel order here fixes the order of the booleans passed to assertVisible.
        int[] panels = {R.id.ll_func_review, R.id.ll_func_appointment, R.id.ll_func_injection, R.id.ll_func_last};

        // review refused / in review, state 0 (not booked)
        String[] checks = {"档案审核未通过", "档案审核中"};
        String[] texts = {"资源审核未通过,请重新提交资料", "宝宝的资料正在审核中，请耐心等待"};
        // When the review is refused or pending, only the review panel shows, and the
        // additional-information button appears only when refused (i == 0).
        for (int i = 0; i < 2; i++) {
            child.setCheck_status(checks[i]);
            ChildRepository.update(list.getActivity(), child);
            View view = loaded(pageOf(info.getId(), -1));
            assertVisible(view, panels, true, false, false, false);
            assertEquals(texts[i], text(view, R.id.review_discribe));
            assertEquals(i == 0, view.findViewById(R.id.bt_additional_information).getVisibility() == View.VISIBLE);
        }

        // reserved, signed, finished, expired (the review no longer matters)
        int[] states = {1, 5, 2, 3};
        // Each row of booleans lines up with the state at the same index: reserved and signed show
        // the last panel, finished shows none, expired shows the injection panel.
        boolean[][] shown = {{false, false, false, true}, {false, false, false, true}, {false, false, false, false}, {false, false, true, false}};
        for (int i = 0; i < states.length; i++) {
            info.setState(states[i]);
            VaccinationInfoRepository.update(list.getActivity(), info);
            View view = loaded(pageOf(info.getId(), -1));
            assertVisible(view, panels, shown[i]);
            // Past the appointment the summary keeps only the brief.
            assertEquals(View.GONE, view.findViewById(R.id.expandable_consent).getVisibility());
            // Within the last panel, reserved shows sign-in and signed shows finish.
            if (states[i] == 1 || states[i] == 5) {
                assertEquals(states[i] == 1, view.findViewById(R.id.bt_signed).getVisibility() == View.VISIBLE);
                assertEquals(states[i] == 5, view.findViewById(R.id.bt_finish).getVisibility() == View.VISIBLE);
            }
        }

        // booked for a day already past: no sign-in
        info.setState(1);
        info.setAppointmentTime(LocalDate.now().minusDays(2).toDate());
        VaccinationInfoRepository.update(list.getActivity(), info);
        assertEquals(View.GONE, loaded(pageOf(info.getId(), -1)).findViewById(R.id.bt_signed).getVisibility());

        // no default child stored: the page still opens, and says so
        info.setState(0);
        VaccinationInfoRepository.update(list.getActivity(), info);
        // Deleting every child leaves no default child for the page to load.
        ChildRepository.getChildDao(list.getActivity()).deleteAll();
        loaded(pageOf(info.getId(), -1));
        // Among the toasts shown: the home screen's news page may answer, and toast, after it.
        assertTrue(lastToast(), ShadowToast.showedToast("child is null"));
    }

    /** The page's view once its summary has come from the server (the panels follow it). */
    private static View loaded(Fragment page) {
        waitFor(() -> page.getView().findViewById(R.id.summary_loading).getVisibility() == View.GONE);
        return page.getView();
    }

    /**
     * visible lines up with ids by index, so it needs at least as many entries as ids.
     */
    private static void assertVisible(View view, int[] ids, boolean... visible) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals("panel " + i, visible[i], view.findViewById(ids[i]).getVisibility() == View.VISIBLE);
        }
    }

    /** The page SubVaccinationActivity shows for a record, with a both-vaccine step unless -1. */
    private static Fragment pageOf(long id, int bothState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubVaccinationActivity.class)
                .putExtra(SubVaccinationActivity.ARG_VACCINATION_INFO_ID, id);
        // -1 leaves the extra out, so the activity chooses the step itself.
        if (bothState >= 0) {
            intent.putExtra(SubVaccinationActivity.ARG_BOTH_STATE, bothState);
        }
        SubVaccinationActivity activity = Robolectric.buildActivity(SubVaccinationActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Logs in, lets Home sync the schedule and clicks the row; returns the record page's intent. */
    public static Intent openRecord(String phone, int position) {
        VaccinationListFragment list = syncedList(phone);
        // The position is passed as both position and row id.
        list.getListView().performItemClick(row(list, position), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
