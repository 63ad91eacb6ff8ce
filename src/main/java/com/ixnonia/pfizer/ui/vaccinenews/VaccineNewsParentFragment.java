package com.ixnonia.pfizer.ui.vaccinenews;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseFragment;

/**
 * The news tab: the vaccines by age beside the news of the chosen vaccine in four categories.
 */
public class VaccineNewsParentFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container_subject, new VaccineSubjectFragment())
                    .add(R.id.container_news, new VaccineNewsTabFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_vaccinenews_parent;
    }
}
