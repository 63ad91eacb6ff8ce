/*
 * Shows four vaccine news categories as swipeable pages under a row of text tabs. Each page is a
 * VaccineNewsListFragment for category IDs 1 to 4, served by a FragmentPagerAdapter. The TabHost
 * supplies only the tab strip, with empty hidden content. Pager and tabs follow each other:
 * selecting a tab moves the pager and restyles the tabs, and swiping a page selects the matching
 * tab. When created, it opens the second page if the activity's push extras ask for the news list.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseFragment;

import org.json.JSONObject;

/**
 * 疫苗动态分类标签页
 */

public class VaccineNewsTabFragment extends BaseFragment implements TabHost.OnTabChangeListener, TabHost.TabContentFactory, ViewPager.OnPageChangeListener {
 /**
  * Number of tabs built; it must not exceed the lengths of txt_Array and fragments, which are both
  * indexed by tab position.
  */
 private final static int MAX_TAB = 4;
    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.tabHost)
    TabHost mTabHost;

    private PagerAdapter mPagerAdapter;
    private TabWidget mTabWidget;
    private int[] txt_Array = {R.string.announcement, R.string.latest_news, R.string.vaccine_knowledge, R.string.normal_question};
    /**
     * Created with the tab fragment, one list fragment per category; index i holds category i + 1.
     */
    private VaccineNewsListFragment[] fragments = new VaccineNewsListFragment[]{
            VaccineNewsListFragment.newInstance(1),
            VaccineNewsListFragment.newInstance(2),
            VaccineNewsListFragment.newInstance(3),
            VaccineNewsListFragment.newInstance(4),
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPager.setOnPageChangeListener(this);
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(this);
        configureTabPager();
        Bundle bundles = getActivity().getIntent().getExtras();
        if(null != bundles){
            // Reads the push extras as JSON; when the value field is exactly newsList the pager
            // moves to index 1, the category 2 page. Missing extras or unparsable JSON end in the
            // empty catch and leave the first page shown.
            String extras =  bundles.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extras);
                if(!TextUtils.isEmpty(jsonObject.optString("value", "")) && "newsList".equals(jsonObject.optString("value", ""))){
                    mPager.setCurrentItem(1);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_vaccinenews_tab;
    }

    @Override
    public void onTabChanged(String tabId) {
        this.updateCurrentItem(mTabHost.getCurrentTab());
    }

    private void updateCurrentItem(int newPosition) {
        // Ignores positions outside 0 to count - 1, e.g. -1 when no tab is current, but still
        // restyles the tabs.
        if (newPosition > -1 && newPosition < mPagerAdapter.getCount()) {
            mPager.setCurrentItem(newPosition);
        }
        updateTab(mTabHost);
    }

    /**
     * Restyles every tab on each call: it strips padding, centres an 18sp serif italic title
     * filling the tab, and gives the current tab the selected background and highlight colour
     * while the others get the unselected background and grey text. Below Jelly Bean it uses
     * setBackgroundDrawable, since setBackground is unavailable there.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateTab(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            view.setPadding(0, 0, 0, 0);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(layoutParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
            if (tabHost.getCurrentTab() == i) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.contact_tab_bg_selected));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.contact_tab_bg_selected));
                }
                tv.setTextColor(Color.rgb(0x19, 0xba, 0xff));
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.contact_tab_bg_not_selected));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.contact_tab_bg_not_selected));
                }
                tv.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            }
        }
    }


    /**
     * Tab content is a hidden empty view, because the pages are shown by the ViewPager instead.
     */
    @Override
    public View createTabContent(String tag) {
        View view = new View(mContext);
        view.setVisibility(View.GONE);
        return view;
    }

    private void configureTabPager() {
        // The pager must exist before the tabs, because adding the first tab selects it and fires
        // onTabChanged, which reads mPagerAdapter.
        createPager();
        createTabs();
    }

    private void createPager() {
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mPager.setAdapter(mPagerAdapter);
        // The limit equals the page count, so all four list fragments stay created when off
        // screen.
        mPager.setOffscreenPageLimit(mPagerAdapter.getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes; the tab change then restyles the tabs through
        // onTabChanged.
        mTabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void createTabs() {
        // Clears tabs left from an earlier call, selecting tab 0 before removal.
        if (mTabHost.getTabWidget().getTabCount() > 0) {
            mTabHost.setCurrentTab(0);
            mTabHost.clearAllTabs();
        }
        mTabWidget = mTabHost.getTabWidget();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mTabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
        // add tabs
        TabHost.TabSpec spec;
        for (int i = 0; i < MAX_TAB; i++) {
            // Tags run from tab0 to tab3, labels come from txt_Array by the same index, and each
            // add restyles all tabs added so far.
            spec = mTabHost.newTabSpec("tab" + i);
            spec.setIndicator(getResources().getString(txt_Array[i]));
            spec.setContent(this);
            mTabHost.addTab(spec);
            updateTab(mTabHost);
        }
    }
}
