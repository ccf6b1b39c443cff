/*
 * Opens the nine-nine tab of IndexActivity, and NineNieActivity's search and category pages, under
 * Robolectric against the server rule. The tests check that each list shows the goods the rule
 * answers with, in the requested order, and how the pages handle paging, sorting, empty answers
 * and failures. Expected titles come from server.goods, using a predicate built by tagged, titled
 * or has and an optional sort value, so the assertions follow the rule's own data. NineNieActivity
 * opens in two steps: its static start method sends an intent, then open() takes that intent,
 * builds the activity and returns the fragment in its content frame.
 */
package com.weldavex.shoppingguide.nine;

import static com.weldavex.shoppingguide.AppTestSupport.find;
import static com.weldavex.shoppingguide.AppTestSupport.has;
import static com.weldavex.shoppingguide.AppTestSupport.openIndex;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static com.weldavex.shoppingguide.AppTestSupport.titles;
import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonObject;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.CategoryFragment;
import com.weldavex.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.weldavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.function.Predicate;

/** The nine-nine tab's lists and NineNieActivity's search and category lists against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NineNineListsTest {

    /**
     * A new test instance, and so a new rule from standIn(), for each test.
     */
    @Rule
    public final StandIn server = standIn();

    @Test
    public void nineNineTabShowsEachTagsGoodsUnderItsBanners() throws Exception {
        // The closed-page list may already hold earlier closes of this page, so they are counted
        // first and exactly one more is expected at the end.
        int closedNine = Collections.frequency(StatService.closedPages(), "f_nine_9.9");
        IndexActivity activity = openIndex(2);
        IndexNineNineFragment tab = find(activity.getSupportFragmentManager(), IndexNineNineFragment.class);
        // The fragment has no view until it is created, so the test waits before reading the tab
        // strip from it.
        waitFor(() -> tab.getView() != null);
        // The list shown at start names its session with its tag.
        assertFalse(StatService.openPages().contains("f_nine_"));
        CustomTabLayout strip = (CustomTabLayout) tab.getView().findViewById(R.id.custom_smart_text_tab);
        assertEquals("9.9", strip.getTabView(0).getText().toString());
        assertEquals("19.9", strip.getTabView(1).getText().toString());

        RecyclerView first = list(tab, "9.9").getRecyclerView();
        // The titles must equal every goods item tagged 9.9, with no sort value given, and the
        // request must have carried the tag.
        waitFor(() -> titles(first).equals(server.goods(tagged("9.9"), null)));
        assertEquals("9.9", server.lastRequest("nine/goods").get("tag"));
        // The tag's banners sit above the goods; a tap opens the category the banner names.
        assertTrue(first.getChildAt(0) instanceof ConvenientBanner);
        first.getChildAt(0).findViewById(R.id.img_new_double_eleven_banner).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("DiscountActivity"));

        // The strip's second tab shows the 19.9 list; the first list's page session ends and the
        // second one's starts.
        int closed = StatAgent.closedPages().size();
        strip.getTabView(1).performClick();
        RecyclerView second = list(tab, "19.9").getRecyclerView();
        waitFor(() -> !titles(second).isEmpty());
        // The second list may show only the start of its goods, so the expected titles are cut to
        // the number shown.
        assertEquals(server.goods(tagged("19.9"), null).subList(0, titles(second).size()), titles(second));
        assertEquals(closed + 1, StatAgent.closedPages().size());
        assertTrue(StatAgent.openPages().contains("九块九列表_19.9"));
        assertTrue(StatService.openPages().contains("f_nine_19.9"));
        assertEquals(closedNine + 1, Collections.frequency(StatService.closedPages(), "f_nine_9.9"));
    }

    @Test
    public void scrollingCountsOnTheFloatButtonAndLoadsTheNextPage() throws Exception {
        // A one-letter keyword, so that the matches run past the first page.
        CommonCategoryListFragment page = search("a");
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> !titles(list).isEmpty());
        assertEquals(View.GONE, NineNieActivity.getFloatBtnLayout().getVisibility());

        // 24 matches: the end of the first page of 20 asks for the second.
        scrollToEnd(list);
        // All 24 rows are in the adapter only once the second page has been appended.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("2", server.lastRequest("nine/search").get("page"));
        scrollToEnd(list);
        // At the end of the list, the float button shows both the current position and the total,
        // 24 for each here.
        assertEquals(View.VISIBLE, NineNieActivity.getFloatBtnLayout().getVisibility());
        assertEquals("24", NineNieActivity.getCurrentNumText().getText().toString());
        assertEquals("24", NineNieActivity.getTotalNumText().getText().toString());

        // A tap on the float button goes back to the top and hides it.
        NineNieActivity.getFloatBtnLayout().performClick();
        // Back at the top, the first matching title is in view again.
        waitFor(() -> titles(list).contains(server.goods(titled("a"), null).get(0)));
        assertEquals(View.GONE, NineNieActivity.getFloatBtnLayout().getVisibility());
    }

    @Test
    public void searchListShowsTheKeywordsMatches() throws Exception {
        CommonCategoryListFragment page = search("ca");
        // titled lower-cases each title before matching, so the lower-case keyword finds titles in
        // any case.
        waitFor(() -> titles(page.getRecyclerView()).equals(server.goods(titled("ca"), null)));
        assertEquals("ca", server.lastRequest("nine/search").get("keyword"));
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        // The keyword also becomes the page title.
        assertEquals("ca", ((TextView) page.getActivity().findViewById(R.id.tv_nine_nie_title)).getText().toString());
    }

    @Test
    public void categoryListShowsTheCategorysGoods() throws Exception {
        CategoryFragment page = category("3");
        waitFor(() -> titles(page.getRecyclerView()).equals(server.goods(has("cid", "3"), null)));
        assertEquals("3", server.lastRequest("nine/category").get("cid"));
        assertEquals(View.GONE, page.getErrorLinearLayout().getVisibility());
    }

    @Test
    public void sortBarReloadsTheListInItsOrder() throws Exception {
        CommonCategoryListFragment page = search("ca");
        waitFor(() -> !titles(page.getRecyclerView()).isEmpty());
        // Each choice reloads the list; the expected order uses sort value 2 for sales and 3 for
        // price.
        page.getOrderView().getChoice(GoodsListOrderByView.ORDER_SALES).performClick();
        waitFor(() -> titles(page.getRecyclerView()).equals(server.goods(titled("ca"), "2")));
        page.getOrderView().getChoice(GoodsListOrderByView.ORDER_PRICE).performClick();
        waitFor(() -> titles(page.getRecyclerView()).equals(server.goods(titled("ca"), "3")));
        assertEquals("3", server.lastRequest("nine/search").get("sort"));
    }

    @Test
    public void noMatchShowsTheEmptyRow() throws Exception {
        CommonCategoryListFragment page = search("zzz");
        // The empty row is a view inside the list, so it is found by id among the list's children.
        waitFor(() -> page.getRecyclerView().findViewById(R.id.tv_nine_nine_empty) != null);
        assertTrue(titles(page.getRecyclerView()).isEmpty());
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void failedLoadsShowTheErrorViewAndRetry() throws Exception {
        // The route fails before the page opens, so the first load lands in the error view.
        server.fail("nine/search");
        CommonCategoryListFragment results = search("ca");
        waitFor(() -> results.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getLoadingLayout().getVisibility());
        server.heal("nine/search");
        results.getReloadButton().performClick();
        waitFor(() -> titles(results.getRecyclerView()).equals(server.goods(titled("ca"), null)));
        assertEquals(View.GONE, results.getErrorReloadLayout().getVisibility());

        // The category list retries by its button and by pulling down.
        server.fail("nine/category");
        CategoryFragment goods = category("5");
        waitFor(() -> goods.getErrorLinearLayout().getVisibility() == View.VISIBLE);
        // Pressed while the route still fails, the reload ends in the error view again.
        goods.getReloadButton().performClick();
        waitFor(() -> goods.getErrorLinearLayout().getVisibility() == View.VISIBLE);
        server.heal("nine/category");
        // After healing, pulling down reloads the goods, and the refreshing state must have ended.
        goods.getSwipeLayout().setRefreshing(true);
        waitFor(() -> titles(goods.getRecyclerView()).equals(server.goods(has("cid", "5"), null)));
        assertEquals(View.GONE, goods.getErrorLinearLayout().getVisibility());
        assertTrue(!goods.getSwipeLayout().isRefreshing());
    }

    /**
     * Returns the tab's child list fragment whose category tag equals the given tag, or fails with
     * an AssertionError naming the tag when none matches.
     */
    private static NineNineListFragment list(IndexNineNineFragment tab, String tag) throws Exception {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof NineNineListFragment && tag.equals(((NineNineListFragment) fragment).getCategoryTag())) {
                return (NineNineListFragment) fragment;
            }
        }
        throw new AssertionError("no list " + tag);
    }

    /**
     * Casts the content fragment, so a search page holding another fragment type fails the test
     * with a ClassCastException.
     */
    private static CommonCategoryListFragment search(String keyword) throws Exception {
        NineNieActivity.startSearch(RuntimeEnvironment.getApplication(), keyword);
        return (CommonCategoryListFragment) open();
    }

    /**
     * Same as search, for a category id.
     */
    private static CategoryFragment category(String cid) throws Exception {
        NineNieActivity.startCategory(RuntimeEnvironment.getApplication(), cid);
        return (CategoryFragment) open();
    }

    /** Opens NineNieActivity from the intent that its start method sent. */
    private static Fragment open() throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each start call is used by
        // exactly one open().
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NineNieActivity activity = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_nine_nie_content);
    }

    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // At most 20 steps of 1500 pixels, stopping once the list can no longer scroll down, so a
        // list that keeps growing cannot loop without end.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 1500);
            waitFor(() -> true);
        }
    }

    private static Predicate<JsonObject> tagged(String tag) {
        // Looks for the tag with its quotes in the array's JSON text, so "9.9" does not match the
        // array ["19.9"], because the quote there is followed by 1, not 9.
        return g -> g.getAsJsonArray("tags").toString().contains("\"" + tag + "\"");
    }

    private static Predicate<JsonObject> titled(String keyword) {
        // Only the title is lower-cased, so a keyword with capitals never matches.
        return g -> g.get("title").getAsString().toLowerCase().contains(keyword);
    }
}
