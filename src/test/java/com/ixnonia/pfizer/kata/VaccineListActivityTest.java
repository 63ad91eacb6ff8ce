/*
 * Checks that once VaccineRepository.initVaccines has filled local storage, VaccineListActivity
 * lists one row per DATA entry. It also checks that in the two-pane layout, tapping a row puts a
 * new VaccineDetailFragment into the detail pane, showing that entry's name and brief. The detail
 * pane is looked up in the child fragment manager of the activity's first fragment.
 */
package com.ixnonia.pfizer.kata;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccineRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VaccineListActivityTest extends AppTestCase {

    @Test
    public void listsTheVaccinesStoredLocally() {
        // This must run before the activity is built, so the list loads the stored vaccines.
        VaccineRepository.initVaccines(RuntimeEnvironment.getApplication());

        VaccineListActivity activity = Robolectric.buildActivity(VaccineListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);

        // The count matches DATA's length, so row i corresponds to DATA[i].
        assertEquals(VaccineRepository.DATA.length, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row view.
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_name);
        assertEquals("卡介苗", name.getText().toString());

        // the list and the detail pane side by side; a tap opens a new detail
        View detail = activity.findViewById(R.id.vaccine_detail);
        // Both widths are positive only when the list and the detail pane are laid out side by
        // side.
        assertTrue(activity.findViewById(R.id.vaccine_list).getWidth() > 0 && detail.getWidth() > 0);
        Fragment shown = detailPane(activity);
        // Before any tap, the pane shows an empty name.
        assertEquals("", text(shown.getView(), R.id.item_name));
        list.performItemClick(list.getChildAt(1), 1, 1);
        // An always-true condition idles the main looper once, which runs the posted fragment
        // transaction.
        waitFor(() -> true);
        Fragment opened = detailPane(activity);
        // A tap replaces the fragment with a new instance rather than updating the one already
        // shown.
        assertTrue(opened instanceof VaccineDetailFragment && opened != shown);
        // the pane shows the tapped vaccine's name and brief, then the next tapped one's
        assertEquals("卡介苗", text(opened.getView(), R.id.item_name));
        assertEquals(VaccineRepository.DATA[1].getBrief(), text(opened.getView(), R.id.item_other));
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> true);
        assertEquals("乙肝疫苗第2针", text(detailPane(activity).getView(), R.id.item_name));
        assertEquals(VaccineRepository.DATA[2].getBrief(), text(detailPane(activity).getView(), R.id.item_other));
    }

    private static Fragment detailPane(VaccineListActivity activity) {
        // This relies on the first fragment in the activity's manager being the one that holds the
        // vaccine_detail container.
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.vaccine_detail);
    }
}
