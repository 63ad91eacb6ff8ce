/*
 * Shows one vaccine's name and brief in the item_vaccine layout. Each time the view is created, it
 * loads the Vaccine from the DAO using the id in its arguments. Callers build it through
 * newInstance with a bundle that holds ARG_VACCINE_ID.
 */
package com.ixnonia.pfizer.kata;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.Vaccine;
import com.ixnonia.pfizer.dao.VaccineRepository;

/**
 * The detail pane of VaccinePageFragment: the name and brief of the vaccine whose id it is given.
 */
public class VaccineDetailFragment extends Fragment {
    /**
     * Key under which the vaccine id is stored in the arguments bundle, as a long.
     */
    public static final String ARG_VACCINE_ID = "com.ixnonia.pfizer.kata.vaccine_id";

    /**
     * args become the fragment's arguments, so the id survives the fragment being recreated.
     */
    public static VaccineDetailFragment newInstance(Bundle args) {
        VaccineDetailFragment fragment = new VaccineDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vaccine, container, false);
        // Without arguments, the inflated layout is returned with its texts unset.
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent, and that 0 is the id passed to
            // load.
            Vaccine vaccine = VaccineRepository.getVaccineDao(getActivity()).load(getArguments().getLong(ARG_VACCINE_ID));
            ((TextView) view.findViewById(R.id.item_name)).setText(vaccine.getName());
            ((TextView) view.findViewById(R.id.item_other)).setText(vaccine.getBrief());
        }
        return view;
    }
}
