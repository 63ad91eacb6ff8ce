/*
 * Holds the pages shown in the tabs as three parallel lists of fragment, tab icon and tab title.
 * addPage fills all three in one step, so index i in each list always refers to the same page. The
 * pager reads fragments and titles from these lists, and tab widgets read icons through
 * IconAdapter. The constructor calls addPages last, so a subclass's addPages runs before that
 * subclass's own field initializers do.
 */
package com.ixnonia.pfizer.utils.home_with_tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a PagesActivity, each with its fragment, tab icon and tab title. Subclasses add them
 * in addPages, which the constructor calls.
 */
public abstract class PagesAdapter extends FragmentPagerAdapter implements IconAdapter {

    private final FragmentActivity mActivity;
    private final List<Fragment> mPages = new ArrayList<>();
    private final List<Integer> mIcons = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public PagesAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        // This must be assigned before addPages runs, because addPage uses mActivity to
        // instantiate each fragment.
        mActivity = activity;
        addPages(activity);
    }

    public abstract void addPages(FragmentActivity activity);

    protected void addPage(Class<?> page, int icon, String title) {
        // Each fragment is created once, here, through its no-argument constructor, and getItem
        // returns that same instance every time.
        mPages.add(Fragment.instantiate(mActivity, page.getName()));
        mIcons.add(icon);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException, and the same
        // holds for getPageTitle and getIcon.
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getIcon(int position) {
        return mIcons.get(position);
    }
}
