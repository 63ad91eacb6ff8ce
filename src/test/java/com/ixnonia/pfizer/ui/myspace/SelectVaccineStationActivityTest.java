/*
 * Opens the station picker for a new parent who has no baby, without calling logIn, passing only a
 * token extra. It waits for the three stations, taps the second, and checks that the screen
 * finishes with RESULT_OK and a parcel holding that station's id and name.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectVaccineStationActivityTest extends AppTestCase {

    @Test
    public void listsStationsAndReturnsTheChosenOne() {
        String token = Pfizer.getPfizerService().auth(newParent(), PASSWORD).body.token;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVaccineStationActivity.class)
                .putExtra("token", token);
        SelectVaccineStationActivity screen = Robolectric.buildActivity(SelectVaccineStationActivity.class, intent)
                .setup().get();
        // The list loads in the background, and the wait asks for exactly three rows, so any extra
        // or missing station fails here.
        waitFor(() -> screen.mRvList.getChildCount() == 3);

        assertEquals("城西妇幼保健院预防接种室",
                ((TextView) screen.mRvList.getChildAt(1).findViewById(R.id.tv_vaccine_station_name)).getText().toString());
        screen.mRvList.getChildAt(1).performClick();

        // Finishing is checked straight after the click, so the pick must set the result and
        // finish within the click itself.
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Result.StationInfo station = shadow.getResultIntent().getParcelableExtra(SelectVaccineStationActivity.KEY_STATION_INFO);
        // The second row is the station with sid 2.
        assertEquals(2, station.sid);
        assertEquals("城西妇幼保健院预防接种室", station.name);
    }
}
