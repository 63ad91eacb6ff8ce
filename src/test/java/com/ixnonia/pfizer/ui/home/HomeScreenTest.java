/*
 * Tests the home screen end to end. One test checks the four tabs and their selection, and checks
 * that a push extra naming a news or notice list opens the second tab. The other test checks that
 * a home screen started from log-in compares the server's version and offers a download when the
 * server's version is newer. Both tests build HomeActivity under Robolectric and walk its view
 * tree by child index, so they depend on the layout keeping the pager first and the tab strip
 * second.
 */
package com.ixnonia.pfizer.ui.home;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.utils.VersionUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestCase {

    /** J8: four tabs with their icons and titles; a news or notice push opens the second tab. */
    @Test
    public void tabsAndPushOpenNews() {
        logIn(newParentWithBaby(10));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The content frame's first child is the screen's root layout. The tests below read its
        // child 0 as the pager and its child 1 as the tab strip.
        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        ViewGroup tabs = (ViewGroup) root.getChildAt(1);

        String[] titles = {"预约", "资讯", "接种站", "我的"};
        int[] icons = {R.drawable.tab_appoint_icon, R.drawable.tab_information_icon, R.drawable.tab_health_icon, R.drawable.tab_about_icon};
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable in Android's left, top, right,
            // bottom order, so each icon must sit above its title.
            assertEquals(icons[i], shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
            // Only the first tab starts selected.
            assertEquals(i == 0, tab.isSelected());
        }
        // Clicking a tab must move the pager to the same index and mark that tab selected.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());

        for (String value : new String[]{"newsList", "noticeList"}) {
            closeScreens(); // one Home at a time, as on a device: each one clears the stored list
            // The push extra is a JSON object whose value field names the list to show. Both
            // values are expected to land on pager item 1, the second tab.
            Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"value\":\"" + value + "\"}");
            HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
            ViewGroup openedRoot = (ViewGroup) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
            // Item 1 is the second tab.
            assertEquals(1, ((ViewPager) openedRoot.getChildAt(0)).getCurrentItem());
            assertTrue(((ViewGroup) openedRoot.getChildAt(1)).getChildAt(1).isSelected());
        }
    }

    /** J9: entered from log-in, Home asks the server's version; a newer one offers the download. */
    @Test
    public void newerVersionOffersDownload() {
        // The same log-in intent starts both home screens below, so the only difference between
        // the two runs is the version that the server reports.
        Intent fromLogIn = logIn(newParentWithBaby(10));
        String version = server.catalog.version;

        HomeActivity same = Robolectric.buildActivity(HomeActivity.class, fromLogIn).setup().get();
        waitForVersionCheck(same);
        // While the server reports the version it already had, no fragment tagged version-update
        // is added.
        assertNull(same.getSupportFragmentManager().findFragmentByTag("version-update"));

        server.catalog.version = "9.9.9";
        closeScreens();
        // The finally block puts the catalog version back even if an assertion fails, so later
        // tests still see the original version.
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, fromLogIn).setup().get();
            waitForVersionCheck(home);
            assertNotNull(home.getSupportFragmentManager().findFragmentByTag("version-update"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("有新的软件版本提供下载", shadowOf(dialog).getMessage().toString());
            // The positive button of the update dialog starts the download.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } finally {
            server.catalog.version = version;
        }

        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request is queued after the click returns, so the test waits until the
        // shadow download manager holds exactly one request.
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        // The id returned by VersionUtils.getDownloadAppId must name the request that was just
        // queued, or the getRequest lookup below fails.
        long id = VersionUtils.getDownloadAppId(RuntimeEnvironment.getApplication());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        // The download URI is the server base URL joined with the catalog's download path, and the
        // file must be saved under the Download folder as a package archive.
        assertEquals(server.url() + server.catalog.download, request.getUri().toString());
        assertEquals("application/vnd.android.package-archive", request.getMimeType().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/yimiaoyisheng.apk"));
    }

    /**
     * Waits until the home screen's loader manager reports no running loaders, then waits once
     * more with a condition that is true at once.
     */
    private static void waitForVersionCheck(HomeActivity home) {
        waitFor(() -> !home.getSupportLoaderManager().hasRunningLoaders());
        waitFor(() -> true);
    }
}
