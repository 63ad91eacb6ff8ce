/*
 * Opens a baby's detail from the first row of the list and checks each field the detail screen
 * shows against the baby seeded for the new parent. The detail activity is built from the intent
 * the row click started, so it shows only what the list passed to it.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BabyDetailActivityTest extends AppTestCase {

    /**
     * Each SettingItemView row holds its own tv_extra_info, so the lookup goes through the row
     * first to read that row's right-hand text.
     */
    private static String extra(BabyDetailActivity detail, int row) {
        SettingItemView item = (SettingItemView) detail.findViewById(row);
        return ((TextView) item.findViewById(R.id.tv_extra_info)).getText().toString();
    }

    @Test
    public void rowOfBabyListShowsStoredBaby() {
        String phone = newParentWithBaby(60);
        logIn(phone);
        RecyclerView rv = (RecyclerView) BabyListActivityTest.openList().findViewById(R.id.rv_list);

        rv.getChildAt(0).findViewById(R.id.child_item).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BabyDetailActivity detail = Robolectric.buildActivity(BabyDetailActivity.class, intent).setup().get();

        assertEquals("小明", ((TextView) detail.findViewById(R.id.tv_baby_name)).getText().toString());
        // The ID line shows the parent's phone, as this assertion expects.
        assertEquals("ID: " + phone, ((TextView) detail.findViewById(R.id.tv_baby_id)).getText().toString());
        assertEquals("女儿", extra(detail, R.id.siv_baby_sex));
        // The birthday is derived from the same 60-day offset that seeded the baby, so the check
        // holds on whatever day the test runs.
        assertEquals(LocalDate.now().minusDays(60).toString(), extra(detail, R.id.siv_baby_birthday));
        assertEquals("A123456", extra(detail, R.id.siv_birth_certificate_no));
        assertEquals("示范市东城区", extra(detail, R.id.siv_area));
        assertEquals("城东社区卫生服务中心接种门诊", extra(detail, R.id.siv_jiezhong_address));
        assertEquals("档案审核通过", extra(detail, R.id.siv_review_status));
    }
}
