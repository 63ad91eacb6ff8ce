/*
 * Builds each of three screens with Robolectric and checks that the support action bar shows the
 * title string resource meant for it.
 */
package com.ixnonia.pfizer.ui.appointment.twochooseone;

import android.support.v7.app.ActionBarActivity;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TwoChooseOneScreensTest extends AppTestCase {

    @Test
    public void screensOpenWithTheirTitles() {
        assertTitle(HepatitisBVaccineActivity.class, R.string.title_activity_hepatitis_bvaccine);
        assertTitle(OralPoliovirusFirstNeedleActivity.class, R.string.title_activity_oral_poliovirus_first_needle);
        assertTitle(StartAppointmentActivity.class, R.string.title_activity_start_appointment);
    }

    /**
     * setup runs the activity through create, start and resume, so the action bar title is final
     * before it is compared.
     */
    private static void assertTitle(Class<? extends ActionBarActivity> screen, int title) {
        ActionBarActivity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(activity.getString(title), activity.getSupportActionBar().getTitle());
    }
}
