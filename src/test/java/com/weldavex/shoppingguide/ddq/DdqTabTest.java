/*
 * Checks the timed-rush tab of IndexActivity against a local ApiStubServer started fresh for each
 * test by the StandIn rule. openTab opens the second bottom tab, after which the round tabs come
 * from the server's ddq_rounds and each round's page loads its goods. The page helper finds a
 * round's page by its round id and waits for its view, and list titles are compared with the
 * server's goods of that round in catalogue order.
 */
package com.weldavex.shoppingguide.ddq;

import static com.weldavex.shoppingguide.AppTestSupport.assertPriceTags;
import static com.weldavex.shoppingguide.AppTestSupport.bottomTab;
import static com.weldavex.shoppingguide.AppTestSupport.find;
import static com.weldavex.shoppingguide.AppTestSupport.has;
import static com.weldavex.shoppingguide.AppTestSupport.openIndex;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static com.weldavex.shoppingguide.AppTestSupport.titles;
import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonObject;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.adapter.holder.ForecastGoodsListLinearVH;
import com.weldavex.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.activity.RushBuyActivity;
import com.weldavex.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The timed-rush tab (IndexActivity's second tab) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DdqTabTest {

    @Rule
    public final StandIn server = standIn();
    private IndexActivity activity;

    @Test
    public void roundsBecomeTabsAndTheRoundUnderWayShowsItsGoods() throws Exception {
        openTab();
        CustomTabLayout tabs = tabs();
        // The server's round data holds three rounds, so three tabs.
        waitFor(() -> tabs.getTabCount() == 3);
        for (int i = 0; i < 3; i++) {
            JsonObject round = server.array("ddq_rounds").get(i).getAsJsonObject();
            // Each tab reads the round's round_show and status_text on two lines.
            assertEquals(round.get("round_show").getAsString() + "\n" + round.get("status_text").getAsString(),
                    tabs.getTabView(i).getText().toString());
        }
        // Round "1" is the one under way: its tab and page are selected.
        assertEquals(1, IndexDdqFragment.getViewPager().getCurrentItem());
        // The under-way round is the second entry, so index 1 is both the current pager page and
        // the selected tab.
        assertTrue(tabs.getTabView(1).isSelected());

        RecyclerView list = page("1").getRecyclerGoodsList();
        waitFor(() -> !titles(list).isEmpty());
        assertEquals(server.goods(has("round", "1"), null), titles(list));
        // Child 0 is the banner, so child 1 is the first goods row, which for a round under way
        // uses the plain linear holder.
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof GoodsListLinearVH);
        assertEquals(View.GONE, ddq().getLoadingLayout().getVisibility());

        // The tab's banners sit above the goods; a tap opens the rush-buy list of the banner's round.
        assertTrue(list.getChildAt(0) instanceof ConvenientBanner);
        // The first banner's jump_value becomes the RushBuyActivity round extra.
        list.getChildAt(0).findViewById(R.id.img_ddq_banner).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RushBuyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.array("ddq_banners").get(0).getAsJsonObject().get("jump_value").getAsString(),
                started.getStringExtra(RushBuyActivity.EXTRA_ROUND));

        // Leaving the tab closes its page session.
        int closed = Collections.frequency(StatService.closedPages(), "咚咚抢");
        // The count is taken first, so only the one close caused by leaving the tab is measured,
        // whatever earlier tests left recorded.
        bottomTab(activity, 0).performClick();
        assertEquals(closed + 1, Collections.frequency(StatService.closedPages(), "咚咚抢"));
        // Back on the rush tab, so page("1") is shown again for the refresh.
        bottomTab(activity, 1).performClick();

        // Pull to refresh reloads the round's goods (the refresh ends with the answer), each row
        // with its own price tag after a goods has left; back is left to IndexActivity, which leaves.
        server.removeGoods(has("id", "1"));
        IndexDdqListFragment page = page("1");
        page.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !page.getSwipeToLoadLayout().isRefreshing());
        assertEquals(server.goods(has("round", "1"), null), titles(list));
        assertPriceTags(server, list);
        // A full down and up pair of back key events reaches IndexActivity, which then finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roundToComeShowsForecastRowsAndAnEmptyRoundTheEmptyView() throws Exception {
        // Round "0" loses all its goods before the tab opens, so its page loads empty later.
        server.removeGoods(has("round", "0"));
        openTab();
        waitFor(() -> tabs().getTabCount() == 3);
        // Tab 2 is the round still to come.
        tabs().getTabView(2).performClick();
        RecyclerView list = page("2").getRecyclerGoodsList();
        waitFor(() -> !titles(list).isEmpty());
        assertEquals(server.goods(has("round", "2"), null), titles(list));
        // Rows of a round to come use the forecast holder rather than the plain one.
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof ForecastGoodsListLinearVH);

        tabs().getTabView(0).performClick();
        IndexDdqListFragment empty = page("0");
        // The empty view shows and the error view stays hidden.
        waitFor(() -> empty.getRelativeEmptyBase().getVisibility() == View.VISIBLE);
        assertTrue(titles(empty.getRecyclerGoodsList()).isEmpty());
        assertEquals(View.GONE, empty.getLinearErrorReload().getVisibility());
    }

    @Test
    public void failedRoundsShowTheTabsErrorViewWhoseButtonRetries() throws Exception {
        // With the rounds failing there are no round tabs, only the tab's own error view.
        server.fail("ddq/rounds");
        openTab();
        waitFor(() -> ddq().getErrorLayout() != null && ddq().getErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq().getLoadingLayout().getVisibility());
        assertEquals(0, tabs().getTabCount());

        server.heal("ddq/rounds");
        ddq().getErrorReloadButton().performClick();
        waitFor(() -> tabs().getTabCount() == 3);
        assertEquals(View.GONE, ddq().getErrorLayout().getVisibility());
    }

    @Test
    public void failedRoundGoodsShowThePagesErrorViewWhoseButtonRetries() throws Exception {
        // Only the goods fail, so the tabs still build and the error shows inside the round's
        // page.
        server.fail("ddq/goods");
        openTab();
        waitFor(() -> tabs().getTabCount() == 3);
        IndexDdqListFragment page = page("1");
        waitFor(() -> page.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLinearLoading().getVisibility());
        assertTrue(titles(page.getRecyclerGoodsList()).isEmpty());

        server.heal("ddq/goods");
        page.getBtnErrorReload().performClick();
        waitFor(() -> !titles(page.getRecyclerGoodsList()).isEmpty());
        assertEquals(View.GONE, page.getLinearErrorReload().getVisibility());
        assertEquals(server.goods(has("round", "1"), null), titles(page.getRecyclerGoodsList()));
    }

    /** Starts the app and selects the second tab of its bottom bar. */
    private void openTab() throws Exception {
        // openIndex(1) clicks the second button of the bottom bar.
        activity = openIndex(1);
        // Waits for both the tab switch and the rush fragment's view, since tabs() reads that
        // view.
        waitFor(() -> activity.getCurrentTab() == 1 && ddq().getView() != null);
    }

    private IndexDdqFragment ddq() {
        return find(activity.getSupportFragmentManager(), IndexDdqFragment.class);
    }

    private CustomTabLayout tabs() {
        // Tab bar inside the rush fragment's view; throws if that view is not there yet.
        return (CustomTabLayout) ddq().getView().findViewById(R.id.custom_smart_text_tab_rush_hour);
    }

    /** The shown page of a round, once its view is there. */
    private IndexDdqListFragment page(String round) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable.
        IndexDdqListFragment[] found = new IndexDdqListFragment[1];
        waitFor(() -> {
            for (Fragment fragment : ddq().getChildFragmentManager().getFragments()) {
                if (fragment instanceof IndexDdqListFragment && fragment.getView() != null
                        && round.equals(((IndexDdqListFragment) fragment).getRushBuyRound().getRound())) {
                    found[0] = (IndexDdqListFragment) fragment;
                    return true;
                }
            }
            return false;
        });
        // Null never reaches here: waitFor throws if no page matched in time.
        return found[0];
    }
}
