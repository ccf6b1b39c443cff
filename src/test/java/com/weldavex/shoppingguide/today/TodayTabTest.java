/*
 * Checks the Today tab of IndexActivity: category pages behind the tab strip, the title text, the
 * floating ad and its close button, the search entry, the deploy pop with its grid, the back key,
 * pushed categories stored in PushCidPrefs, and the error view with retry when the category or
 * title call fails. Screens come from TodayScreen, started with or without a pushed category id.
 * Page 0 is the picks page and page i is the category fragment whose categoryLevel2Str argument is
 * i; the retry test checks that this order holds again after the server's category array is
 * rotated. settle and idle advance the main looper so that clicks, animations and page changes
 * finish before the assertions run.
 */
package com.weldavex.shoppingguide.today;

import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonArray;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.weldavex.shoppingguide.common.prefs.PushCidPrefs;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.activity.SearchActivity;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The Today tab (IndexTodayNewsFragment) from IndexActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {

    @Rule
    public final StandIn server = standIn();

    /** Lets the pop's animations run to their end. */
    private static void settle() {
        // idleFor moves the looper clock forward by 500 ms, so delayed tasks due within that time
        // run too, not only the ones due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void categoriesBecomePagesBehindTheTabsWithTitleSearchAndFloatAd() throws Exception {
        TodayScreen screen = TodayScreen.start(null).awaitPages();
        IndexTodayNewsFragment today = screen.today;

        BaseChildFragmentAdapter pages = (BaseChildFragmentAdapter) today.getViewPager().getAdapter();
        assertTrue(pages.getItem(0) instanceof IndexTodayNewsArrivalFragment);
        // The argument is read straight from the adapter's items, so the pages don't have to be
        // shown.
        for (int i = 1; i <= 6; i++) { // category i (cid i) on page i
            assertEquals(String.valueOf(i), ((IndexTodayCategoryFragment) pages.getItem(i)).getArguments().getString("categoryLevel2Str"));
        }
        CustomTabLayout strip = today.getCustomTabLayout();
        // Clicking tab 4 moves the pager; idle() runs the pending page change before the checks.
        strip.getTabView(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, today.getViewPager().getCurrentItem());
        assertTrue(strip.getTabView(4).isSelected());

        // Title bar and floating ad from the stand-in; the ad's close button hides it.
        waitFor(() -> "Cotton T-shirt".equals(today.getTvTitleTodayHotSearchDesc().getText().toString())
                && today.getDragFloatView().getVisibility() == View.VISIBLE);
        today.getLinearFloatClose().performClick();
        assertEquals(View.GONE, today.getDragFloatView().getVisibility());

        // The search bar records its event and opens the search screen.
        today.getView().findViewById(R.id.linear_title_search_rec).performClick();
        // The click must record this event through StatAgent before it starts the search screen.
        assertTrue(StatAgent.events().contains("linear_click_index_to_search:index_to_search"));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deployPopPicksACategoryAndClosesOnBack() throws Exception {
        TodayScreen screen = TodayScreen.start(null).awaitPages();
        IndexTodayNewsFragment today = screen.today;
        View pop = today.getView().findViewById(R.id.layout_today_pop);
        View floatBtn = IndexTodayNewsFragment.getRelativeFloatBtn();

        today.getView().findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = today.getGridTodayDeployPop();
        // The grid has 7 entries, the picks page and six categories, so entry 3 is "Food" and
        // matches pager page 3.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("Food", grid.getAdapter().getItem(3));

        // The float button is forced visible so the checks below show that picking a category
        // hides it.
        floatBtn.setVisibility(View.VISIBLE);
        grid.performItemClick(null, 3, 3);
        settle();
        assertEquals(3, today.getViewPager().getCurrentItem());
        assertEquals(View.GONE, floatBtn.getVisibility());
        assertEquals(View.GONE, pop.getVisibility());

        // Open again: the back key only closes the pop; with the pop closed it is not consumed.
        today.getView().findViewById(R.id.linear_today_deploy).performClick();
        settle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the pop is open, the activity reports the back key as consumed.
        assertTrue(screen.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        settle();
        assertEquals(View.GONE, pop.getVisibility());
        // With the pop closed, handleBackKey returns false, so the back key is left to the
        // activity.
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));

        // Each of these two views must close a freshly opened pop.
        for (int id : new int[]{R.id.view_pop_close, R.id.layout_today_pop}) { // both close it
            today.getView().findViewById(R.id.linear_today_deploy).performClick();
            settle();
            today.getView().findViewById(id).performClick();
            settle();
            assertEquals(View.GONE, pop.getVisibility());
        }
    }

    @Test
    public void pushedCategoryOpensItsPageAndAnUnknownOneStaysOnThePicks() throws Exception {
        // The pushed id "3" is saved, opens page 3, sets pushDisplayed and clears the static
        // hasPushPage flag.
        TodayScreen pushed = TodayScreen.start("3").awaitPages();
        assertEquals("3", PushCidPrefs.getPushCid(pushed.activity));
        waitFor(() -> pushed.today.getViewPager().getCurrentItem() == 3);
        assertTrue(IndexTodayNewsFragment.pushDisplayed);
        assertFalse(IndexActivity.hasPushPage);

        // "99" matches no category: it is still saved, hasPushPage is cleared, and the pager stays
        // on the picks page 0.
        TodayScreen unknown = TodayScreen.start("99").awaitPages();
        assertEquals("99", PushCidPrefs.getPushCid(unknown.activity));
        waitFor(() -> !IndexActivity.hasPushPage);
        assertEquals(0, unknown.today.getViewPager().getCurrentItem());
    }

    @Test
    public void failedCategoriesShowTheErrorViewWhoseButtonRetries() throws Exception {
        // With both calls failing, the error view shows and the pager gets no adapter.
        server.fail("today/classify");
        server.fail("today/title");
        TodayScreen screen = TodayScreen.start(null);
        IndexTodayNewsFragment today = screen.today;
        waitFor(() -> today.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertNull(today.getViewPager().getAdapter());

        server.heal("today/classify");
        today.getLinearErrorReload().findViewById(R.id.btn_error_reload).performClick();
        // The retry hides the error view at once; it shows again below only because the title call
        // still fails.
        assertEquals(View.GONE, today.getLinearErrorReload().getVisibility());
        screen.awaitPages();
        assertEquals("Women", tabTitle(today, 1));
        waitFor(() -> today.getLinearErrorReload().getVisibility() == View.VISIBLE); // the title still fails

        // The categories change before the next retry: page i is again the page of category i.
        JsonArray classify = server.array("today_classify");
        // Moving the first entry to the end makes the order Men, Food, ..., Women, so tab 1
        // becomes "Men" with id 2.
        classify.add(classify.remove(0));
        server.heal("today/title");
        today.getLinearErrorReload().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> "Men".equals(tabTitle(today, 1)));
        today.getViewPager().setCurrentItem(1, false);
        waitFor(() -> true);
        // Page 1 must now hold category 2, so the pages were rebuilt for the new order and not
        // kept from the first load.
        assertEquals("2", shownCategory(today));
        assertEquals(View.GONE, today.getLinearErrorReload().getVisibility());
    }

    private static String tabTitle(IndexTodayNewsFragment today, int tab) {
        return today.getCustomTabLayout().getTabView(tab).getText().toString();
    }

    /** The category id of the page that the Today pager shows now. */
    private static String shownCategory(IndexTodayNewsFragment today) {
        // Takes the first category fragment whose user-visible hint is set; returns null if there
        // is none.
        for (Fragment page : today.getChildFragmentManager().getFragments()) {
            if (page instanceof IndexTodayCategoryFragment && page.getUserVisibleHint()) {
                return page.getArguments().getString("categoryLevel2Str");
            }
        }
        return null;
    }
}
