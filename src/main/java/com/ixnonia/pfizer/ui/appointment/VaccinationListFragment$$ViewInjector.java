/*
 * Binds the four views that VaccinationListFragment declares with @InjectView. inject looks each
 * one up by resource id in the given source and casts it into the matching fragment field, and
 * reset sets the same four fields back to null.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class VaccinationListFragment$$ViewInjector
{
    /**
     * findRequiredView fails instead of returning null when an id is absent. Each cast therefore
     * assumes the layout holds a view of that exact class under that id.
     */
    public static void inject(ButterKnife.Finder finder, final VaccinationListFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
        target.mCustomToolbar = (CustomToolbar) view;

        view = finder.findRequiredView(source, R.id.list_empty, "field 'mEmptyView'");
        target.mEmptyView = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.loading_progress, "field 'mLoadingProgress'");
        target.mLoadingProgress = (ProgressBar) view;

        view = finder.findRequiredView(source, R.id.loading_failed, "field 'mFailedView'");
        target.mFailedView = (LinearLayout) view;
    }

    public static void reset(VaccinationListFragment target)
    {
        target.mCustomToolbar = null;
        target.mEmptyView = null;
        target.mLoadingProgress = null;
        target.mFailedView = null;
    }
}
