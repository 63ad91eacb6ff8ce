/*
 * Tests the clinic tab of Home. The first test reads the default baby's station, dials its number,
 * closes the notice and follows the prices button to ImageActivity, waiting for Picasso to fill
 * the picture. The second registers a baby at a station with no price list: the prices button only
 * toasts, and a failed reload started by the baby-change broadcast keeps the shown station.
 */
package com.ixnonia.pfizer.ui.healthcarecenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HealthCareFragmentTest extends AppTestCase {

    @Test
    public void showsStationDialsClosesNoticeAndOpensPrices() {
        logIn(newParentWithBaby(60));
        Activity home = openTab();
        assertEquals("0571-55500101", text(home, R.id.tv_service_telephone));
        assertEquals("示范市东城区安康路12号二楼", text(home, R.id.tv_health_care_center_address));

        home.findViewById(R.id.layout_call).performClick();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-55500101", dial.getDataString());

        assertEquals("请携带宝宝的预防接种证按预约时间就诊。", text(home, R.id.tv_inform_title));
        assertNotNull(((ImageView) home.findViewById(R.id.iv_delete_inform)).getDrawable());
        home.findViewById(R.id.iv_delete_inform).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.layout_inform).getVisibility());

        home.findViewById(R.id.layout_vaccine_price).performClick();
        Intent prices = shadowOf(app()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), prices.getComponent().getClassName());
        // The prices picture address is built from the server's base URL.
        assertEquals(server.url() + "/Public/images/price_1.png", prices.getStringExtra("pic_url"));
        Activity image = Robolectric.buildActivity(ImageActivity.class, prices).setup().get();
        // ImageActivity's picture is the first child of its content view.
        ImageView picture = (ImageView) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
        // Picasso hands its finished pictures over in batches a moment later.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return picture.getDrawable() != null;
        });
    }

    @Test
    public void stationWithoutPricesToasts() throws InterruptedException {
        String phone = newParent();
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        // The baby registered here belongs to a station different from the default one, and that
        // station has no prices.
        service.postUploadInfo(token, "李强", 1, "小红", 2, LocalDate.now().minusDays(30).toString(), "B654321",
                upload(token, "greenbook"), upload(token, "brithid"), upload(token, "babypic"), 3).toBlocking().first();
        logIn(phone);
        Activity home = openTab();
        assertEquals("南湖街道社区卫生服务站", text(home, R.id.tv_health_care_center_name));

        home.findViewById(R.id.layout_vaccine_price).performClick();
        assertEquals(home.getString(R.string.not_vaccine_price_info), lastToast());
        // A null next intent shows nothing was started.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // a reload that fails with no text keeps the station shown
        failNextCall("getStationInfo", null);
        // This broadcast makes the tab load its station again.
        app().sendBroadcast(new Intent("com.ixnonia.pfizer.baby_change"));
        shadowOf(Looper.getMainLooper()).idle();
        // Runs queued main thread work, gives the failing background call time to end, then runs
        // whatever it posted back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("南湖街道社区卫生服务站", text(home, R.id.tv_health_care_center_name));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Home, with the clinic tab chosen in its tab bar, once the station has loaded. */
    private static Activity openTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab is chosen by its label text.
        clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tab_health));
        waitFor(() -> !text(home, R.id.tv_health_care_center_name).isEmpty());
        return home;
    }

    /**
     * A missing view reads as an empty string, so openTab can poll before the view exists.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }
}
