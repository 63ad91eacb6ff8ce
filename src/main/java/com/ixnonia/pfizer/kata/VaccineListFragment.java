/*
 * Lists every vaccine from the repository and reports a tapped one to the parent fragment through
 * Callbacks. onActivityCreated builds and fills the adapter once and also picks up the callback
 * target that onListItemClick uses.
 */
package com.ixnonia.pfizer.kata;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.ixnonia.pfizer.dao.Vaccine;
import com.ixnonia.pfizer.dao.VaccineRepository;

public class VaccineListFragment extends ListFragment {
    public interface Callbacks {
        void onVaccineSelected(Vaccine vaccine);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        VaccineAdapter adapter = new VaccineAdapter(getActivity());
        adapter.updateData(VaccineRepository.getAllVaccines(getActivity()));
        setListAdapter(adapter);
        setEmptyText("no data");

        // The parent fragment must implement Callbacks, or this cast throws ClassCastException;
        // VaccinePageFragment does.
        mCallbacks = (Callbacks) getParentFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Vaccine vaccine = ((VaccineAdapter) getListAdapter()).getItem(position);
        mCallbacks.onVaccineSelected(vaccine);
    }

    private Callbacks mCallbacks;
}
