/*
 * Lets the user pick one of the two vaccines in a vaccination record, shown as a two-tab header
 * over a two-page pager. onCreate reads the record id from the intent and loads the record. It
 * then builds the pager and the tabs, in that order, from the record's first and second vaccine.
 * The listener methods keep the two widgets in step: selecting a page selects the tab at the same
 * index, and changing the tab moves the pager.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationRepository;
import com.ixnonia.pfizer.dao.Vaccine;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class OrChooseTab2Activity extends BaseActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, TabHost.TabContentFactory {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.th_tabs)
    TabHost mTabHost;
    @InjectView(R.id.vp_pages)
    ViewPager mPager;
    /**
     * Built by createPager; onTabChanged reads its count, so it must exist before any tab is
     * added.
     */
    private FragmentPagerAdapter mPagerAdapter;

    public static final String EXTRA_VACCINATION_ID = "com.ixnonia.pfizer.ui.appointment.vaccination_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab2_orchoose);
        ButterKnife.inject(this);
        mCustomToolbar.setTitle(R.string.title_activity_two_choose);
        setSupportActionBar(mCustomToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mPager.setOnPageChangeListener(this);
        // A TabHost taken from a layout needs setup() before tabs can be added to it.
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(this);
        // A missing extra gives -1, which is passed to the repository as it is.
        long vaccinationId = getIntent().getLongExtra(EXTRA_VACCINATION_ID, -1);
        // The pager is created first because adding the first tab makes the TabHost select it and
        // call onTabChanged, which reads mPagerAdapter.
        Vaccination vaccination = VaccinationRepository.get(this, vaccinationId);
        //create pager
        createPager(vaccination.getVaccine1(), vaccination.getVaccine2());
        //create tabs
        createTabs(vaccination.getVaccine1(), vaccination.getVaccine2());
    }

    private void createTabs(Vaccine v1, Vaccine v2) {
        // Clearing earlier tabs means a repeated call still leaves exactly two, index 0 for v1 and
        // index 1 for v2, matching the pager positions.
        if (mTabHost.getTabWidget().getTabCount() > 0) {
            mTabHost.setCurrentTab(0);
            mTabHost.clearAllTabs();
        }
        LayoutInflater inflater = getLayoutInflater();
        addLeftTab(inflater, v1);
        addRightTab(inflater, v2);
    }

    private void addLeftTab(LayoutInflater inflater, Vaccine v) {
        TabHost.TabSpec leftSpec = mTabHost.newTabSpec("tab_left");
        // The content comes from createTabContent, an empty hidden view, so the tabs act only as
        // indicators over the pager.
        leftSpec.setContent(this);
        View view = inflater.inflate(R.layout.choose_tab_left, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_choose_title);
        tv.setText(v.getName());
        tv.setTextSize(13);
        tv.setTextColor(Color.rgb(102, 102, 102));
        leftSpec.setIndicator(view);
        mTabHost.addTab(leftSpec);
    }

    private void addRightTab(LayoutInflater inflater, Vaccine v) {
        TabHost.TabSpec rightSpec = mTabHost.newTabSpec("tab_right");
        rightSpec.setContent(this);
        View view = inflater.inflate(R.layout.choose_tab_right, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_choose_title);
        tv.setText(v.getName());
        tv.setTextSize(13);
        tv.setTextColor(Color.rgb(102, 102, 102));
        rightSpec.setIndicator(view);
        mTabHost.addTab(rightSpec);
    }

    private void createPager(final Vaccine left, final Vaccine right) {
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Both pages are built once, up front; position 0 holds the left vaccine and position
            // 1 the right, the same order as the tabs.
            Fragment[] mFragments = new Fragment[]{OrChooseDetailFragment.newInstance(1, left.getName(), left.getBrief()),
                    OrChooseDetailFragment.newInstance(2, right.getName(), right.getBrief())};

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        };
        mPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count, here 2, keeps both pages alive instead of recreating
        // them on swipe.
        mPager.setOffscreenPageLimit(mPagerAdapter.getCount());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // When the tab differs, this fires onTabChanged, which asks the pager for the page it is
        // already on.
        mTabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChanged(String tabId) {
        int newPosition = mTabHost.getCurrentTab();
        // getCurrentTab is -1 while the host has no tabs; the range check keeps that value, and
        // any index past the two pages, away from the pager.
        if (newPosition > -1 && newPosition < mPagerAdapter.getCount())
            mPager.setCurrentItem(newPosition);
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(getApplication());
        view.setVisibility(View.GONE);
        return view;
    }
}
