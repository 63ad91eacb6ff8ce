/*
 * Tests the reply thread of reaction reports for a finished record. After the server stores a
 * finished first item and one report, the test walks Home's record list, the reaction line on
 * SubVaccinationActivity and then UntowardEffectListActivity. It checks the parent's row, the
 * reply row, the continue button's intent, and that an ended thread hides the bottom bar. A second
 * test binds the adapter alone to show that a reused row drops an old picture.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.appointment.SubVaccinationActivity;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import static com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UntowardEffectListActivityTest extends AppTestCase {

    @Test
    @Config(qualifiers = "h1000dp") // room for both rows
    public void threadFromRecordPageShowsBothSidesAndContinues() {
        String phone = newParentWithBaby(60);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        long rid = finishFirst(token);
        // Posts a report with an uploaded picture, symptom "2", a temperature and a description;
        // toBlocking().first() waits until the server has it.
        service.postReactionsInfo(token, String.valueOf(rid), upload(token, "reaction"), "2", "37.8℃", "接种部位红肿").toBlocking().first();
        logIn(phone);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.vaccination_callback) != null);
        // With a report already on file, the entry shows this label instead of the submit label
        // seen in the report test.
        assertEquals("新消息", ((TextView) find(home.getWindow().getDecorView(), R.id.vaccination_callback)).getText().toString());

        // the record page, and its reaction line
        ListView records = (ListView) find(home.getWindow().getDecorView(), android.R.id.list);
        // Clicks the first record with its own item id, as a real tap would.
        records.performItemClick(records.getChildAt(0), 0, records.getItemIdAtPosition(0));
        Intent recordIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubVaccinationActivity.class.getName(), recordIntent.getComponent().getClassName());
        // the vaccine texts come a second late, as on a slow network; the line is tapped as soon as it shows
        answer("gtVaccinationDetials", (real, method, args) -> {
            Thread.sleep(1000);
            return method.invoke(real, args);
        });
        Activity record = Robolectric.buildActivity(SubVaccinationActivity.class, recordIntent).setup().get();
        View reaction = record.findViewById(R.id.layout_untoward_effect);
        // waitFor polls until the line is shown, and the tap comes before the delayed answer, so
        // the extras checked below don't wait for the vaccine texts.
        waitFor(reaction::isShown);
        reaction.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UntowardEffectListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("reactionstatus"));
        assertEquals(String.valueOf(rid), next.getStringExtra("rid"));

        UntowardEffectListActivity thread = Robolectric.buildActivity(UntowardEffectListActivity.class, next).setup().get();
        RecyclerView rows = (RecyclerView) thread.findViewById(R.id.rv_list);
        // the rows come with the server's answer, and are laid out on a later frame
        waitFor(() -> {
            // Each poll moves the main looper clock on 50 ms, so delayed layout passes can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.getChildCount() == 2;
        });
        // Child 0 is the parent's report and child 1 the reply message naming the baby.
        View own = rows.getChildAt(0);
        assertEquals("乙肝疫苗第1剂", text(own, R.id.effect_vaccine1));
        assertEquals("卡介苗", text(own, R.id.effect_vaccine2));
        assertEquals("37.8℃", text(own, R.id.effect_temperature));
        // The size field shows the "2" sent as the second argument after the picture id.
        assertEquals("2", text(own, R.id.effect_size));
        assertEquals("接种部位红肿", text(own, R.id.effect_descript));
        assertEquals("已收到小明的不良反应报告，接种门诊医生会尽快与您联系。", text(rows.getChildAt(1), R.id.tv_message));

        View bottom = thread.findViewById(R.id.ll_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Continuing hands rid, status and record id on to a new report.
        thread.findViewById(R.id.btn_continue_submit).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UntowardEffectActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(String.valueOf(rid), report.getStringExtra("rid"));
        assertEquals("new", report.getStringExtra("reactionstatus"));
        assertEquals(next.getLongExtra("vaccinationinfo-id", -1), report.getLongExtra("vaccinationinfo-id", -2));

        // a closed thread takes no more reports
        next.putExtra("reactionstatus", "end");
        // The same intent with only the status changed to "end".
        thread = Robolectric.buildActivity(UntowardEffectListActivity.class, next).setup().get();
        assertEquals(View.GONE, thread.findViewById(R.id.ll_bottom).getVisibility());
    }

    /** A parent's row reused for a report without a picture no longer shows the picture it had. */
    @Test
    public void reusedRowWithoutPictureShowsNone() {
        UntowardEffectListAdapter adapter = new UntowardEffectListAdapter();
        Result.Reaction report = new Result.Reaction();
        // User "1" marks the parent's own row, which is why view type 1 is created below; no
        // picture is set.
        report.user = "1";
        adapter.addItems(Collections.singletonList(report));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 1);
        ImageView picture = (ImageView) row.itemView.findViewById(R.id.user_image);
        // A leftover drawable stands for a row that showed a picture in its previous use.
        picture.setImageResource(R.drawable.reservation_able);

        adapter.onBindViewHolder(row, 0);

        assertNull(picture.getDrawable());
    }
}
