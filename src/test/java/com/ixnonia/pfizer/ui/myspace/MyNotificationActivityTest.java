/*
 * Builds two reminders on the server before logging in, by booking a slot for tomorrow and then
 * finishing the first vaccination. The test then checks that the list shows both, newest first,
 * with the booking reminder quoting the booking code and a time given to the minute.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyNotificationActivityTest extends AppTestCase {

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsRemindersNewestFirst() {
        String phone = newParentWithBaby(60);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        // The booking's returned body holds the code that the reminder message must quote.
        Result.ReservationInfo.Body booked = book(token, rid(token, 4), LocalDate.now().plusDays(1)).body;
        // This runs after the booking, so its reminder is the newer one and must take row 0.
        finishFirst(token);
        logIn(phone);

        MyNotificationActivity notices = Robolectric.buildActivity(MyNotificationActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) notices.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() == 2);

        assertEquals("接种完成", text(rv, 0, R.id.tv_notification_title));
        assertEquals("预约成功", text(rv, 1, R.id.tv_notification_title));
        assertTrue(text(rv, 1, R.id.tv_notification_message).contains("预约号" + booked.code));
        // The time must have the form yyyy-MM-dd HH:mm.
        assertTrue(text(rv, 1, R.id.tv_notification_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }
}
