/*
 * Drives the home screen's news tab end to end under Robolectric, then checks one adapter rule in
 * isolation. The first test opens the tab, waits on the two child fragments (the age and vaccine
 * picker, and the category pager), and checks that choosing a vaccine or an age reloads the
 * category lists and recolours the rows. It also pages through one category until it reaches its
 * end. The static helpers find fragments by class or by their "category_id" argument and read news
 * ids out of list adapters. Each later waitFor depends on the helpers returning null or false
 * until the fragments exist.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VaccineNewsParentFragmentTest extends AppTestCase {
    @Test
    public void newsOfTheChosenVaccineByCategoryWithPaging() {
        logIn(newParentWithBaby(60));
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and laid out before any click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VaccineNewsParentFragment parent = openTab(home);
        // going two tabs away and back keeps one of each part
        clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tab_about));
        clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tab_information));
        assertEquals(2, parent.getChildFragmentManager().getFragments().size());
        VaccineSubjectFragment subject = child(parent, VaccineSubjectFragment.class);
        VaccineNewsTabFragment tabs = child(parent, VaccineNewsTabFragment.class);

        // There are four pages, one for each of the category ids 1 to 4 that settled() walks.
        assertEquals(4, tabs.mPager.getAdapter().getCount());

        // ages and their vaccines; the first age's first vaccine (乙肝疫苗第1剂, 101) is chosen
        waitFor(() -> subject.mAdapter.getItemCount() == 9);
        View first = subject.mRvList.getChildAt(0);
        assertEquals("出生", text(first, R.id.vaccination_months));
        assertEquals("乙肝疫苗第1剂", text(first, R.id.vaccine1_name));
        assertTrue(first.findViewById(R.id.vaccine1_name).isSelected());
        // If the first row is measured again at its own exact width with unbounded height, it must
        // report the height it was laid out with, so its content is neither clipped nor padded.
        int height = first.getHeight();
        first.measure(View.MeasureSpec.makeMeasureSpec(first.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(first.getMeasuredHeight(), height);
        // Adding settled() means no category is still loading a page, so the later checks start
        // from finished lists.
        waitFor(() -> ids(list(tabs, 1)).equals(Arrays.asList(1, 2, 3))
                && ids(list(tabs, 3)).equals(Arrays.asList(16, 18)) && settled(tabs));

        // choosing 卡介苗 (102) reloads every category for it
        ((TextView) first.findViewById(R.id.vaccine2_name)).performClick();
        // Only category 3 is compared by id here; settled() only shows that the other categories
        // have a first page and nothing is still loading.
        waitFor(() -> ids(list(tabs, 3)).equals(Arrays.asList(17, 18)) && settled(tabs));

        // 最新资讯 has 12 items: a page of 10, then 2 more on scrolling to the end, then the end
        // (Robolectric's TabHost draws no tab indicators: swipe to the page, and the tab follows)
        tabs.mPager.setCurrentItem(1);
        assertEquals(1, tabs.mTabHost.getCurrentTab());
        VaccineNewsListFragment news = list(tabs, 2);
        waitFor(() -> ids(news).size() == 10);
        // A scroll far past the end reaches the last row and triggers the load of page 2.
        news.mRvList.scrollBy(0, 100000);
        // Waiting until loadingMore is false makes isAllDataLoaded final for this load: after 2 of
        // a possible 10 rows it is still false.
        waitFor(() -> ids(news).size() == 12 && !news.loadingMore);
        assertFalse(news.isAllDataLoaded);
        // Clearing earlier toasts makes lastToast() report only what the next scroll shows.
        ShadowToast.reset();
        news.mRvList.scrollBy(0, 100000);
        waitFor(() -> news.isAllDataLoaded);
        assertEquals(home.getString(R.string.at_the_end), lastToast());
        // The count stays at 12, so the empty last page adds no rows.
        assertEquals(12, news.mAdapter.getItemCount());

        // the chosen age's vaccine shows in its own colour (1月龄 then 出生), and its news follow
        for (int row = 1; row >= 0; row--) {
            subject.mRvList.getChildAt(row).performClick();
            // Row 0 (出生) expects knowledge news 16 and 18. Row 1 (1月龄) expects only 18.
            List<Integer> knowledge = row == 0 ? Arrays.asList(16, 18) : Arrays.asList(18);
            waitFor(() -> ids(list(tabs, 3)).equals(knowledge) && settled(tabs));
            for (int i = 0; i < 3; i++) {
                int colour = ((TextView) subject.mRvList.getChildAt(i).findViewById(R.id.vaccine1_name)).getCurrentTextColor();
                // Only the clicked row's first vaccine uses theme_primary; the other two checked
                // rows stay black.
                assertEquals(home.getResources().getColor(i == row ? R.color.theme_primary : R.color.black), colour);
            }
        }
    }

    /** Home with its news tab chosen in the tab bar, once the tab's two parts are in place. */
    static VaccineNewsParentFragment openTab(FragmentActivity home) {
        clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tab_information));
        VaccineNewsParentFragment parent = find(home.getSupportFragmentManager().getFragments(), VaccineNewsParentFragment.class);
        // Both children are added after the tab click, so child() returns null until each one
        // exists.
        waitFor(() -> child(parent, VaccineNewsTabFragment.class) != null && child(parent, VaccineSubjectFragment.class) != null);
        return parent;
    }

    static <T> T child(Fragment parent, Class<T> c) {
        return find(parent.getChildFragmentManager().getFragments(), c);
    }

    /** Every category has its first page, and no further page is on its way. */
    static boolean settled(VaccineNewsTabFragment tabs) {
        // Categories are numbered 1 to 4, matching the four pager pages.
        for (int cid = 1; cid <= 4; cid++) {
            VaccineNewsListFragment news = list(tabs, cid);
            // A null list means the category's fragment has not been created yet.
            if (news == null || news.loadingMore || ids(news).isEmpty()) return false;
        }
        return true;
    }

    static VaccineNewsListFragment list(VaccineNewsTabFragment tabs, int cid) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // Each list fragment carries its category in the "category_id" argument, and the first
            // fragment that matches is returned.
            if (f.getArguments().getInt("category_id") == cid) return (VaccineNewsListFragment) f;
        }
        return null;
    }

    static List<Integer> ids(VaccineNewsListFragment list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.mAdapter.getItemCount(); i++) {
            Object item = list.mAdapter.getItem(i);
            // Items that are not Result.VaccineNews are skipped, so the ids hold news items only.
            if (item instanceof Result.VaccineNews) ids.add(((Result.VaccineNews) item).id);
        }
        return ids;
    }

    private static <T> T find(List<Fragment> fragments, Class<T> c) {
        if (fragments != null) {
            // The first fragment of the class is returned. A null or unmatched list gives null.
            for (Fragment f : fragments) if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    /** The first age row's holder, reused for a lower row, loses the first row's top margin. */
    @Test
    public void reusedFirstAgeRowHasNoTopMargin() {
        VaccineSubjectListAdapter adapter = new VaccineSubjectListAdapter();
        List<Result.OnlyVaccine> ages = new ArrayList<>();
        for (String age : new String[]{"出生", "1月龄"}) {
            Result.OnlyVaccine row = new Result.OnlyVaccine();
            row.age = age;
            row.vaccines = Arrays.asList(new Result.OnlyVaccine.Vaccine());
            ages.add(row);
        }
        adapter.addItems(ages);
        // The holder is created once and then bound twice, the same way RecyclerView reuses a
        // holder for another row.
        VaccineSubjectListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin > 0);

        // Binding row 1 into the holder that row 0 used must reset the margin, not keep the one
        // set for row 0.
        adapter.onBindViewHolder(holder, 1);

        assertEquals(0, ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin);
    }
}
