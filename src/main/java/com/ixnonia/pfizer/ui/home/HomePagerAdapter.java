/*
 * Declares the four home tabs as three parallel arrays of fragment class, title and icon, and
 * registers them in order through addPage. Array position is tab position, and HomeActivity relies
 * on this when it selects index 1 for news pushes.
 */
package com.ixnonia.pfizer.ui.home;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.appointment.VaccinationListFragment;
import com.ixnonia.pfizer.ui.healthcarecenter.HealthCareFragment;
import com.ixnonia.pfizer.ui.myspace.MySpaceFragment;
import com.ixnonia.pfizer.ui.vaccinenews.VaccineNewsParentFragment;
import com.ixnonia.pfizer.utils.home_with_tabs.PagesAdapter;

public class HomePagerAdapter extends PagesAdapter {

    public HomePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override public void addPages(FragmentActivity activity) {
        final Class<?> fragments[] = new Class<?>[]{
                VaccinationListFragment.class,

                VaccineNewsParentFragment.class,
                HealthCareFragment.class,
                MySpaceFragment.class
        };

        final Resources resources = activity.getResources();
        final String titles[] = new String[]{
                resources.getString(R.string.home_tab_appointment),

                resources.getString(R.string.home_tab_information),
                resources.getString(R.string.home_tab_health),
                resources.getString(R.string.home_tab_about)
        };

        final int ICONS[] = new int[] {
                R.drawable.tab_appoint_icon,

                R.drawable.tab_information_icon,
                R.drawable.tab_health_icon,
                R.drawable.tab_about_icon

        };
        // The loop is bounded by fragments.length, so every fragment needs a title and an icon at
        // the same index or the lookup goes out of bounds.
        for (int i = 0; i < fragments.length; i++) {
            addPage(fragments[i], ICONS[i], titles[i]);
        }
    }

}
