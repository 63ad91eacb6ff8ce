/*
 * Checks the baby list against the server, and provides helpers that other tests here reuse:
 * seeding a second baby, reading the server's copy of the babies, opening the list and reading row
 * widgets. The main test switches the default baby and checks that the change reaches the server,
 * the stored account, the local child table, the broadcast, and the enabled state and colour of
 * each button. A second test binds one adapter row to two babies in turn to check that nothing
 * from the first bind carries over.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BabyListActivityTest extends AppTestCase {

    /** A second baby, a son born 30 days ago at station 1, added for the parent on the server. */
    static void addSecondBaby(String phone) {
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        service.postBabyInfo(token, "小刚", 0, LocalDate.now().minusDays(30).toString(), "B654321",
                upload(token, "greenbook"), upload(token, "brithid"), upload(token, "babypic"), 1).toBlocking().first();
    }

    /**
     * Babies come back in the server's order, and callers rely on index 0 being the seeded baby
     * and index 1 the one added later.
     */
    static List<Result.Baby> serverBabies(String phone) {
        PfizerService service = Pfizer.getPfizerService();
        return service.getUserbabyInfo(service.auth(phone, PASSWORD).body.token).toBlocking().first().body.baby;
    }

    /**
     * Rows come from a background load, so the wait for at least one child lets callers index rows
     * directly afterwards.
     */
    static BabyListActivity openList() {
        BabyListActivity list = Robolectric.buildActivity(BabyListActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() > 0);
        return list;
    }

    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    static Button setAsDefault(RecyclerView rv, int row) {
        return (Button) rv.getChildAt(row).findViewById(R.id.btn_set_as_default);
    }

    @Test
    public void listsBabiesAndSetsAnotherAsDefault() {
        String phone = newParentWithBaby(60);
        logIn(phone);
        addSecondBaby(phone);
        Application app = RuntimeEnvironment.getApplication();

        RecyclerView rv = (RecyclerView) openList().findViewById(R.id.rv_list);
        // the baby added after this login opens its detail too
        rv.getChildAt(1).findViewById(R.id.child_item).performClick();
        Child shown = new Gson().fromJson(shadowOf(app).getNextStartedActivity().getStringExtra("gson_child"), Child.class);
        assertEquals("小刚", shown.getName());

        assertEquals(2, rv.getChildCount());
        assertEquals("姓名：小明", text(rv, 0, R.id.tv_baby_name));
        assertEquals("性别：女儿", text(rv, 0, R.id.tv_baby_sex));
        assertEquals("姓名：小刚", text(rv, 1, R.id.tv_baby_name));
        assertEquals("生日：" + LocalDate.now().minusDays(30), text(rv, 1, R.id.tv_baby_birthday));
        // The seeded baby starts as the default, so its button is disabled while the other row's
        // is enabled.
        assertFalse(setAsDefault(rv, 0).isEnabled());
        assertTrue(setAsDefault(rv, 1).isEnabled());

        setAsDefault(rv, 1).performClick();
        // The first row's button turning enabled marks the switch as done, so the checks below run
        // only after it.
        waitFor(() -> setAsDefault(rv, 0).isEnabled());

        // Each serverBabies call logs in again and reads the list afresh from the server.
        long second = serverBabies(phone).get(1).bid;
        assertEquals(1, serverBabies(phone).get(1).enable);
        assertEquals(second, AccountDataManager.getUserInfo(app).bid);
        assertEquals(1, (int) ChildRepository.findByChildId(app, second).getEnable());
        assertEquals(0, (int) ChildRepository.findByChildId(app, serverBabies(phone).get(0).bid).getEnable());
        assertEquals("com.ixnonia.pfizer.baby_change", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertFalse(setAsDefault(rv, 1).isEnabled());
        // An enabled button is drawn in black and the disabled one in c9c8c8.
        assertEquals(app.getResources().getColor(R.color.black), setAsDefault(rv, 0).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.c9c8c8), setAsDefault(rv, 1).getCurrentTextColor());
    }

    /** A row reused for another baby takes that baby's status colour and drops the picture it showed. */
    @Test
    public void reusedRowShowsItsOwnBaby() {
        Application app = RuntimeEnvironment.getApplication();
        // Both listeners do nothing, since this test only binds rows.
        BabyListAdapter adapter = new BabyListAdapter(baby -> { }, baby -> { });
        Result.Baby inReview = new Result.Baby(), passed = new Result.Baby();
        inReview.check_status = "审核";
        passed.check_status = "档案审核通过";
        adapter.addItems(Arrays.asList(inReview, passed));
        BabyListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(app.getResources().getColor(R.color.red), row.mTvReviewStatus.getCurrentTextColor());
        // A picture is set by hand so that the next bind must clear it.
        row.mRivBabyPic.setImageResource(R.drawable.reservation_able);

        // Binding the same holder again does what a RecyclerView does when it reuses a row for
        // another position.
        adapter.onBindViewHolder(row, 1);

        assertEquals(app.getResources().getColor(R.color.black), row.mTvReviewStatus.getCurrentTextColor());
        assertNull(row.mRivBabyPic.getDrawable());
    }
}
