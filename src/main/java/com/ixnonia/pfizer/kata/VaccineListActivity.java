/*
 * Supplies a new VaccinePageFragment as the fragment this activity shows, through createFragment.
 */
package com.ixnonia.pfizer.kata;

import android.support.v4.app.Fragment;

import com.ixnonia.pfizer.utils.SingleFragmentActivity;

public class VaccineListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new VaccinePageFragment();
    }
}
