package com.ixnonia.pfizer.kata;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The detail pane of VaccinePageFragment.
 */
public class VaccineDetailFragment extends Fragment {

    public static VaccineDetailFragment newInstance(Bundle args) {
        VaccineDetailFragment fragment = new VaccineDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
