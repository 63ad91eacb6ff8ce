package com.ixnonia.pfizer.kata;

import android.widget.ListView;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccineRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class VaccineListActivityTest extends AppTestCase {

    @Test
    public void listsTheVaccinesStoredLocally() {
        VaccineRepository.initVaccines(RuntimeEnvironment.getApplication());

        VaccineListActivity activity = Robolectric.buildActivity(VaccineListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);

        assertEquals(VaccineRepository.DATA.length, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_name);
        assertEquals("卡介苗", name.getText().toString());
    }
}
