/*
 * Opens the "我的" tab of the home screen and checks the page header and where each row leads.
 * openMySpace finds the tab by its place in the layout and waits for the fragment's view. next()
 * takes the class of the last started activity off the queue, so each assertion sees only its own
 * click.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MySpaceFragmentTest extends AppTestCase {

    /** Logs the parent in and opens the home screen's fourth tab ("我的"); returns that page's view. */
    static View openMySpace(String phone) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(phone)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(3).performClick();
        // The fragment is added, and its view created, only after the tab click has been handled,
        // so both may be null for a while.
        waitFor(() -> page(home) != null && page(home).getView() != null);
        return page(home).getView();
    }

    /**
     * Returns the first MySpaceFragment among the home screen's fragments, or null if none has
     * been added yet.
     */
    private static Fragment page(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySpaceFragment) return f;
        }
        return null;
    }

    /**
     * Taking the intent off the queue keeps it from being read again; if nothing was started,
     * getComponent fails on null.
     */
    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerRowsAndSettingsMenu() {
        String phone = newParentWithBaby(60);
        View page = openMySpace(phone);

        assertEquals("王芳", ((TextView) page.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("ID: " + phone, ((TextView) page.findViewById(R.id.tv_userid)).getText().toString());
        assertEquals("意见反馈", ((TextView) page.findViewById(R.id.siv_feedback).findViewById(R.id.user_home_item_title)).getText().toString());

        page.findViewById(R.id.siv_baby_material).performClick();
        assertEquals(BabyListActivity.class.getName(), next());
        page.findViewById(R.id.siv_my_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), next());
        page.findViewById(R.id.siv_my_notification).performClick();
        assertEquals(MyNotificationActivity.class.getName(), next());
        page.findViewById(R.id.siv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), next());
        // The first commit binds no click to the invite row nor to the header.
        page.findViewById(R.id.siv_family_invite_code).performClick();
        page.findViewById(R.id.ll_user_info_container).performClick();
        // Null here shows that neither of the two clicks above started any activity, since the
        // earlier ones were already taken off the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((Toolbar) page.findViewById(R.id.custom_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingActivity.class.getName(), next());
    }
}
