/*
 * Opens the news tab on the home screen and waits for the list at index 1 to hold articles 1, 2
 * and 3, then taps the first row. A detail screen built from the intent that tap started must show
 * the title, the date, the article HTML in its WebView and the picture. A second detail screen,
 * whose load is made to fail, must hide its loading dialog.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;

import static com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsParentFragmentTest.child;
import static com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsParentFragmentTest.ids;
import static com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsParentFragmentTest.list;
import static com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsParentFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VaccineNewsDetailActivityTest extends AppTestCase {

    @Test
    public void newsRowOpensTheArticle() {
        logIn(newParentWithBaby(60));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        VaccineNewsListFragment announcements = list(child(openTab(home.get()), VaccineNewsTabFragment.class), 1);
        // Matching ids shows the data has arrived, but rows are laid out later, hence the second
        // wait before a row is clicked.
        waitFor(() -> ids(announcements).equals(Arrays.asList(1, 2, 3)));
        waitFor(() -> announcements.mRvList.getChildCount() > 0);
        announcements.mRvList.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Home is taken through pause, stop and destroy, so only the detail activity is running
        // during the waits below.
        home.pause().stop().destroy();

        VaccineNewsDetailActivity detail = Robolectric.buildActivity(VaccineNewsDetailActivity.class, next).setup().get();
        assertEquals("端午节期间接种门诊安排", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2025-06-01", text(detail.getWindow().getDecorView(), R.id.tv_time));
        ShadowWebView article = shadowOf((WebView) detail.findViewById(R.id.tv_summary));
        // The article HTML is loaded after the screen is built, so the test waits for a
        // loadDataWithBaseURL call.
        waitFor(() -> article.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>端午节假期城东门诊照常开放，城西接种室休息。</p>", article.getLastLoadDataWithBaseURL().data);
        ImageView picture = (ImageView) detail.findViewById(R.id.iv_image);
        // Picasso hands its finished pictures over in batches a moment later.
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 250 ms, so work posted with a delay
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return picture.getDrawable() != null;
        });

        // an article that fails to load leaves no loading shown
        failNextCall("getVaccineNewsInfo", "timeout");
        // The same intent builds a fresh detail screen; the dialog read straight after setup is
        // that screen's loading dialog.
        Robolectric.buildActivity(VaccineNewsDetailActivity.class, next).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The wait passes once the failed load has hidden that dialog.
        waitFor(() -> !loading.isShowing());
    }
}
