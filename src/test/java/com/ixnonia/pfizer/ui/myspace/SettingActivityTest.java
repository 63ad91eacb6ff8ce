/*
 * Checks the settings screen. open() builds it, checks that the version row shows 1.0.0, taps the
 * row and waits once. The first test finds no new-version mark and no update dialog, then raises
 * the server's version only while a home screen runs its launch check, restoring it in finally so
 * later tests see the old value; reopened, the screen shows the mark and the update fragment. The
 * second test checks the service-number dial intent, and that exit removes the account while a
 * security manager stops the process exit.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    private static SettingActivity open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.siv_check_update);
        assertEquals("1.0.0", ((TextView) row.findViewById(R.id.tv_extra_info)).getText().toString());
        row.performClick();
        waitFor(() -> true);
        return settings;
    }

    @Test
    public void versionRowMarksNewVersionAndOffersUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = logIn(newParentWithBaby(60));

        SettingActivity settings = open();
        assertEquals(View.GONE, settings.findViewById(R.id.iv_extra_info_img).getVisibility());
        // No newer version has been recorded yet, so the tap on the version row adds no update
        // fragment.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("version-update"));

        String version = server.catalog.version;
        server.catalog.version = "1.0.1";
        try {
            // Entering home from launch checks the version and records a newer one (with storage to download it to).
            Robolectric.buildActivity(HomeActivity.class, home).setup();
            // The version check finishes in the background, so the test polls the stored flag.
            waitFor(() -> Preferences.hasNewVersion(app));
        } finally {
            server.catalog.version = version;
        }
        // A new settings screen is opened, because it reads the stored flag when it is built.
        settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_extra_info_img).getVisibility());
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("version-update") != null);
    }

    @Test
    public void dialsServiceAndExitRemovesAccount() {
        Application app = RuntimeEnvironment.getApplication();
        logIn(newParentWithBaby(60));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.siv_phone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getData());

        // The exit ends the process after removing the account; here the exit is refused so that the tests go on.
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission lets every other check through, including putting the old
        // manager back; checkExit throws, so System.exit unwinds into the click as an exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            settings.findViewById(R.id.btn_exit).performClick();
            // Reaching this line means the click returned without trying to exit.
            fail("no exit");
        } catch (SecurityException e) {
            // The message carries the exit status, which must be 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The account is already gone, so it was removed before the exit was tried.
        assertNull(AccountAuthenticator.getDefaultAccount(app));
        assertTrue(settings.isFinishing());
    }
}
