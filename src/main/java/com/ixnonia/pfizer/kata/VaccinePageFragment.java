/*
 * Master-detail page that nests a vaccine list and a vaccine detail as child fragments. onCreate
 * adds both children to containers in the fragment_page_vaccine layout. When the list reports a
 * selection through onVaccineSelected, the detail child is swapped for a new one built with the
 * selected vaccine's id.
 */
package com.ixnonia.pfizer.kata;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.Vaccine;

public class VaccinePageFragment extends Fragment implements VaccineListFragment.Callbacks{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_vaccine, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        Fragment listFragment = fm.findFragmentById(R.id.vaccine_list);
        Fragment detailFragment = fm.findFragmentById(R.id.vaccine_detail);
        // After recreation the child fragment manager restores existing children, so they are
        // added only when either is missing; adding unconditionally would stack duplicates in the
        // containers.
        if (listFragment == null || detailFragment == null) {
            fm.beginTransaction().add(R.id.vaccine_list, new VaccineListFragment())
                    .add(R.id.vaccine_detail, new VaccineDetailFragment()).commit();
        }
    }

    @Override
    public void onVaccineSelected(Vaccine vaccine) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment detail = fm.findFragmentById(R.id.vaccine_detail);

        Bundle args = new Bundle();
        args.putLong(VaccineDetailFragment.ARG_VACCINE_ID, vaccine.getId());
        Fragment f = VaccineDetailFragment.newInstance(args);

        // Removing the old detail and adding the new one in one transaction leaves a single detail
        // fragment in the container; detail is null only when none was attached yet.
        if (detail != null) {
            ft.remove(detail);
        }
        ft.add(R.id.vaccine_detail, f);
        ft.commit();
    }
}
