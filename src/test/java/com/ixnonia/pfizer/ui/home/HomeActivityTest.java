/*
 * Without a logged-in account Home starts LoginActivity and finishes itself; the test reads the
 * next intent from the shadow application.
 */
package com.ixnonia.pfizer.ui.home;

import android.content.Intent;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void startWithoutAccountOpensLogin() {
        // No logIn call comes first, so no account exists when Home starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
