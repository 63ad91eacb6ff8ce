/*
 * Books one slot on the server before logging in, then checks that the orders list shows exactly
 * one row. Each of its five labels must carry the matching field of the booking the server
 * returned, with the seeded baby as the baby's name.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.Result;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyOrderActivityTest extends AppTestCase {

    @Test
    public void listsBookings() {
        String phone = newParentWithBaby(60);
        String token = Pfizer.getPfizerService().auth(phone, PASSWORD).body.token;
        Result.ReservationInfo.Body booked = book(token, rid(token, 4), LocalDate.now().plusDays(1)).body;
        logIn(phone);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() == 1);

        // lines and ids are paired by index, so a new label needs an entry at the same place in
        // both arrays.
        String[] lines = {"预约号：" + booked.code, "宝贝姓名：小明", "疫苗名称：" + booked.vaccineName,
                "保健科名称：" + booked.stationName, "时间：" + booked.time};
        int[] ids = {R.id.tv_listitem_myorder_num, R.id.tv_listitem_myorder_bady_name, R.id.tv_listitem_myorder_vaccine_name,
                R.id.tv_listitem_myorder_preventive_medicine_name, R.id.tv_listitem_myorder_time};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(lines[i], ((TextView) rv.getChildAt(0).findViewById(ids[i])).getText().toString());
        }
    }
}
