/*
 * Drives the either/or vaccination record end to end under Robolectric. Opening the record starts
 * a chooser activity; each test builds that chooser from the very intent the record started and
 * passes the chooser's result back to the record by hand. The helpers fix the order of that
 * hand-off: the record is paused, stopped and restarted, then gets the result, then resumes. The
 * tests cover picking the right-hand tab and going on to booking, backing out with no choice, and
 * reporting an injection of the chosen vaccine, which is checked through the reminder the service
 * stores.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrVaccinationFragmentTest extends AppointmentJobsTestCase {

    /** Opens the either/or record (2 months: 104 or 105), which asks for the choice first. */
    static ActivityController<SubVaccinationActivity> openOr(VaccinationInfo info) {
        // Only the record's id travels in the intent. By the time setup() returns, the record has
        // already asked for the chooser, so callers read that request with nextStarted().
        Intent intent = new Intent(app(), SubVaccinationActivity.class)
                .putExtra(SubVaccinationActivity.ARG_VACCINATION_INFO_ID, info.getId());
        return Robolectric.buildActivity(SubVaccinationActivity.class, intent).setup();
    }

    /** As the host goes back from the chooser: the record, stopped meanwhile, starts again and then gets the result. */
    static void returnFromChooser(ActivityController<SubVaccinationActivity> controller, Intent ask, int resultCode, Intent result) {
        // The record is stopped while the chooser is on top and restarted before the result
        // arrives. Giving the result after restart and before resume keeps the host's order.
        controller.pause().stop().restart();
        // Restarting must not launch anything new, such as a second chooser.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // receiveResult pairs the result with the request through the intent, so ask must be the
        // exact intent the record started.
        shadowOf(controller.get()).receiveResult(ask, resultCode, result);
        controller.resume();
    }

    /** Robolectric keeps a TabHost's tabs in its shadow. */
    static String tabTitle(TabHost tabs, String tag) {
        // The tab spec's shadow yields the indicator view, and its title TextView holds the tab
        // label.
        return ((TextView) shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorAsView().findViewById(R.id.tv_choose_title)).getText().toString();
    }

    @Test
    public void chooseOneOfTwo() {
        logIn(newParentWithBaby(0));
        ActivityController<SubVaccinationActivity> controller = openOr(record(3));
        SubVaccinationActivity record = controller.get();
        Intent ask = nextStarted();
        OrChooseTab2Activity chooser = Robolectric.buildActivity(OrChooseTab2Activity.class, ask).setup().get();
        TabHost tabs = (TabHost) chooser.findViewById(R.id.th_tabs);
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.vp_pages);
        assertEquals("脊灰灭活疫苗第1剂", tabTitle(tabs, "tab_left"));
        assertEquals("脊灰减毒活疫苗第1剂", tabTitle(tabs, "tab_right"));
        // Tab index 1 is the right-hand tab, and the pager must follow the tab to page 1.
        tabs.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());

        // The page-1 fragment is fetched through the pager's adapter to reach its submit button.
        OrChooseDetailFragment second = (OrChooseDetailFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("选择脊灰减毒活疫苗第1剂",
                ((TextView) second.getView().findViewById(R.id.or_choose_submit)).getText().toString());
        second.getView().findViewById(R.id.or_choose_submit).performClick();
        // Submitting sets the chooser's result and finishes it. Both result code and data are then
        // read back from its shadow.
        assertTrue(chooser.isFinishing());
        returnFromChooser(controller, ask, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // After the choice the record loads its summary, so the title is read only once the
        // loading view is gone.
        waitFor(() -> record.findViewById(R.id.summary_loading).getVisibility() == View.GONE);
        assertEquals("脊灰减毒活疫苗第1剂", ((Toolbar) record.findViewById(R.id.custom_toolbar)).getTitle().toString());
        readSummary(record);
        click(record, R.id.bt_start_appointment);
        // The chosen vaccine's code goes on to booking as "vcid". The right-hand choice gives 105,
        // not 104.
        assertEquals("105", nextStarted().getStringExtra("vcid"));
    }

    @Test
    public void backWithoutChoiceClosesTheRecord() {
        logIn(newParentWithBaby(0));
        ActivityController<SubVaccinationActivity> controller = openOr(record(3));
        Intent ask = nextStarted();
        OrChooseTab2Activity chooser = Robolectric.buildActivity(OrChooseTab2Activity.class, ask).setup().get();
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        // A cancel with no data closes the record as well, since an either/or record has nothing
        // to show without a choice.
        returnFromChooser(controller, ask, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void injectionDoneSendsTheChosenVaccine() {
        // The record for this older baby opens on the injection panel rather than on booking.
        String phone = newParentWithBaby(100);
        logIn(phone);
        SubVaccinationActivity record = openOr(record(3)).get();
        Intent ask = nextStarted();
        // Selection 2 maps to the same right-hand vaccine the first test picks by tab, as the
        // reminder text below shows.
        Intent chosen = new Intent().putExtra(OrVaccinationFragment.EXTRA_SELECTED, 2);
        // The result goes straight to the running record, with none of the lifecycle steps of
        // returnFromChooser.
        shadowOf(record).receiveResult(ask, Activity.RESULT_OK, chosen);
        waitFor(() -> record.findViewById(R.id.ll_func_injection).getVisibility() == View.VISIBLE);

        click(record, R.id.bt_has_injection);
        pickInjectionDate(record, LocalDate.now().minusDays(30));
        press(dialog(record, "confirm-finish"), DialogInterface.BUTTON_POSITIVE);
        waitForStarted();
        PfizerService service = Pfizer.getPfizerService();
        // A fresh token is used to read the reminder list. The first reminder is the one this
        // report created: baby's name, the picked date in ISO form, and the chosen vaccine.
        Result.Remind done = service.getRemindlist(service.auth(phone, PASSWORD).body.token).toBlocking().first().body.get(0);
        assertEquals("小明已于" + LocalDate.now().minusDays(30) + "完成脊灰减毒活疫苗第1剂接种，如有不适请在7天内提交不良反应", done.content);
    }
}
