package com.ixnonia.pfizer.utils.home_with_tabs;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonia.pfizer.base.util.Util;

/**
 * Screen of swipeable pages above a tab bar. Each tab shows its page's icon and title, a tap on
 * it opens the page, and the tab of the shown page is selected. The views are built here; the
 * pages bring their own toolbars.
 */
public abstract class PagesActivity<T extends PagesAdapter> extends ActionBarActivity {

    /**
     * Fixed, so that the pages the fragment manager restores after a restart find their
     * container again.
     */
    private static final int PAGER_ID = 0x00ff0001;

    protected ViewPager pager;

    protected abstract T createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final T adapter = createAdapter();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(adapter.getCount());
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        final LinearLayout tabs = new LinearLayout(this);
        // Selected tab in the app's color, the others grey.
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xFF29CBCD, 0xFF888888});
        int padding = Util.dip2px(this, 4);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextSize(12);
            tab.setTextColor(textColors);
            tab.setText(adapter.getPageTitle(i));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, adapter.getIcon(i), 0, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position, false);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(tabs, position);
            }
        });
        selectTab(tabs, pager.getCurrentItem());

        setContentView(root);
    }

    private static void selectTab(LinearLayout tabs, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }
}
