/*
 * Checks the picks list on page 0 of the Today tab: the header, goods and footer rows of
 * NewsArrivalListAdapter, the footer button that adds yesterday's picks, pull-to-refresh, the
 * floating position counter, and the error view with its retry. Each test starts the screen
 * through TodayScreen and waits for rows and both banner headers. The layout helper idles the main
 * looper so that layout after a scroll has run before texts or visible positions are read. The
 * footer views and the float views are reached through static fields and getters, so they are
 * shared, which is why the retry test also waits for the banner answer.
 */
package com.weldavex.shoppingguide.today;

import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.adapter.NewsArrivalListAdapter;
import com.weldavex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Today picks list (IndexTodayNewsArrivalFragment), page 0 of the Today tab, against the
 * stand-in: today's picks are goods 1, 7, 13, 19, ... (12), yesterday's 2, 8, 14, 20.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayPicksListTest {

    @Rule
    public final StandIn server = standIn();

    private static void layout() {
        // idle() runs the tasks that are already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStandInsPicksUnderTheBanners() throws Exception {
        RecyclerView list = TodayScreen.start(null).awaitPicks();
        NewsArrivalListAdapter adapter = (NewsArrivalListAdapter) list.getAdapter();
        // With 2 headers, the 12 goods take positions 2 to 13, so the footer is at 14.
        assertEquals(2, adapter.getHeaderCount());
        assertEquals(12, adapter.getGoodsCount());
        assertEquals(NewsArrivalListAdapter.TYPE_FOOTER, adapter.getItemViewType(14));
        layout();
        List<String> texts = AppTestSupport.shownTexts(list);
        // The first row: goods 1 and 7 of the catalogue, side by side.
        assertTrue(texts.toString(), texts.contains("Cotton T-shirt"));
        // The T-shirt is shown before the belt, so the rows follow the order of the goods.
        assertTrue(texts.indexOf("Cotton T-shirt") < texts.indexOf("Leather belt"));
    }

    @Test
    public void footerButtonAddsYesterdaysPicks() throws Exception {
        RecyclerView list = TodayScreen.start(null).awaitPicks();
        NewsArrivalListAdapter adapter = (NewsArrivalListAdapter) list.getAdapter();
        // Scrolling to the footer lays it out, so its static button is set before it is clicked.
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout();
        XbtjFooterVH.loadYesterdayButton.performClick();
        // Yesterday's 4 picks raise the count from 12 to 16, and the footer stays last.
        waitFor(() -> adapter.getGoodsCount() == 16);
        assertEquals(NewsArrivalListAdapter.TYPE_FOOTER, adapter.getItemViewType(adapter.getItemCount() - 1));
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout();
        // Once yesterday's picks are in, the footer hides its load row.
        assertEquals(View.GONE, XbtjFooterVH.yesterdayLayout.getVisibility());
        assertTrue(AppTestSupport.shownTexts(list).contains("Shampoo")); // goods 20, yesterday's last
    }

    @Test
    public void pullToRefreshReloadsTheTodayTabAndTheList() throws Exception {
        TodayScreen screen = TodayScreen.start(null);
        screen.awaitPicks();
        IndexTodayNewsArrivalFragment picks = screen.picks();
        // A refresh must make exactly two more today/goods requests, and afterward the list holds
        // 12 goods rather than 24, so it is replaced and not appended to.
        long before = server.requests("today/goods");
        // Setting refreshing starts the reload as a pull would; the wait below ends when the
        // layout stops refreshing.
        picks.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !picks.getSwipeToLoadLayout().isRefreshing());
        waitFor(() -> server.requests("today/goods") == before + 2);
        assertEquals(12, ((NewsArrivalListAdapter) picks.getRecyclerNewsArrival().getAdapter()).getGoodsCount());
    }

    @Test
    public void floatButtonCountsWhileScrollingAndScrollsBackToTop() throws Exception {
        RecyclerView list = TodayScreen.start(null).awaitPicks();
        View floatBtn = IndexTodayNewsFragment.getRelativeFloatBtn();
        layout();
        // At the top of the list, the counter is hidden.
        assertEquals(View.GONE, floatBtn.getVisibility());

        // Position 13 is the last goods row.
        list.scrollToPosition(13);
        layout();
        waitFor(() -> floatBtn.getVisibility() == View.VISIBLE);
        int last = ((GridLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // The expected text is the last visible position minus one, capped at 12: if the footer at
        // 14 is last visible, min(12, 13) gives "12"; if row 13 is last, 13 - 1 also gives "12".
        assertEquals(String.valueOf(Math.min(12, last - 1)), IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        // The total is the number of goods loaded.
        assertEquals("/12", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());

        // The to-top button scrolls back to position 0 and hides the counter again.
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        layout();
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseButtonRetries() throws Exception {
        // Only the goods call fails, so the pager pages still load.
        server.fail("today/goods");
        TodayScreen screen = TodayScreen.start(null).awaitPages();
        // picks() may be null until the fragment is added, and its error layout until its view
        // exists, hence the chained null checks.
        waitFor(() -> screen.picks() != null && screen.picks().getErrorReloadLayout() != null
                && screen.picks().getErrorReloadLayout().getVisibility() == View.VISIBLE);
        IndexTodayNewsArrivalFragment picks = screen.picks();
        // A failed load leaves no rows at all, not even headers or the footer.
        assertEquals(0, picks.getRecyclerNewsArrival().getAdapter().getItemCount());

        // The call is healed before the retry so that the retry can succeed.
        server.heal("today/goods");
        picks.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> picks.getRecyclerNewsArrival().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, picks.getErrorReloadLayout().getVisibility());
        // Its banner answer is awaited too, so that it does not reach the shared float views later.
        waitFor(() -> ((NewsArrivalListAdapter) picks.getRecyclerNewsArrival().getAdapter()).getHeaderCount() == 2);
        // After the retry, the refresh indicator must be off.
        assertFalse(picks.getSwipeToLoadLayout().isRefreshing());
    }
}
