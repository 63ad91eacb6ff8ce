/*
 * Binds one holder first to an open station, then to a closed one, clicking after each bind. Only
 * the first click may reach the listener, so binding a closed station must take away the click
 * that the earlier bind set.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.widget.FrameLayout;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.net.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class VaccineStationListAdapterTest extends AppTestCase {

    /**
     * The test uses status 1 for the station that can be picked and 0 for the one whose click must
     * pick nothing.
     */
    private static Result.StationInfo station(int sid, int status) {
        Result.StationInfo s = new Result.StationInfo();
        s.sid = sid;
        s.status = status;
        return s;
    }

    @Test
    public void recycledRowOfClosedStationPicksNothing() {
        List<Result.StationInfo> picked = new ArrayList<>();
        // picked records each station the listener receives, so its size counts the clicks that
        // got through.
        VaccineStationListAdapter adapter = new VaccineStationListAdapter(picked::add);
        adapter.addItems(Arrays.asList(station(1, 1), station(2, 0)));
        VaccineStationListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        assertEquals(1, picked.size());
        assertEquals(1, picked.get(0).sid);
    }
}
