package com.weldavex.shoppingguide.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistub.ApiStubServer;

import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldavex.shoppingguide.AppTestSupport;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.CategoryFragment;
import com.weldavex.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.weldavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The nine-nine tab's lists and NineNieActivity's search and category lists against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NineNineListsTest {

    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nineNineTabShowsEachTagsGoodsUnderItsBanners() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager_index)).setCurrentItem(2, false);
        IndexNineNineFragment tab = nineTab(activity);
        until(() -> tab.getView() != null);
        CustomTabLayout strip = (CustomTabLayout) tab.getView().findViewById(R.id.custom_smart_text_tab);
        assertEquals("9.9", strip.getTabView(0).getText().toString());
        assertEquals("19.9", strip.getTabView(1).getText().toString());

        RecyclerView first = list(tab, "9.9").getRecyclerView();
        until(() -> titles(first).equals(catalogue(tagged("9.9"), null)));
        assertEquals("9.9", lastRequest("nine/goods").get("tag"));
        // The tag's banners sit above the goods; a tap opens the category the banner names.
        assertTrue(first.getChildAt(0) instanceof ConvenientBanner);
        first.getChildAt(0).findViewById(R.id.img_new_double_eleven_banner).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("DiscountActivity"));

        // The strip's second tab shows the 19.9 list; the first list's page session ends and the
        // second one's starts.
        int closed = StatAgent.closedPages().size();
        strip.getTabView(1).performClick();
        RecyclerView second = list(tab, "19.9").getRecyclerView();
        until(() -> !titles(second).isEmpty());
        assertEquals(catalogue(tagged("19.9"), null).subList(0, titles(second).size()), titles(second));
        assertEquals(closed + 1, StatAgent.closedPages().size());
        assertTrue(StatAgent.openPages().contains("九块九列表_19.9"));
        assertTrue(StatService.openPages().contains("f_nine_19.9"));
    }

    @Test
    public void scrollingCountsOnTheFloatButtonAndLoadsTheNextPage() throws Exception {
        CommonCategoryListFragment page = search("a");
        RecyclerView list = page.getRecyclerView();
        until(() -> !titles(list).isEmpty());
        assertEquals(View.GONE, NineNieActivity.getErrorRootLayout().getVisibility());

        // 24 matches: the end of the first page of 20 asks for the second.
        scrollToEnd(list);
        until(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("2", lastRequest("nine/search").get("page"));
        scrollToEnd(list);
        assertEquals(View.VISIBLE, NineNieActivity.getErrorRootLayout().getVisibility());
        assertEquals("24", NineNieActivity.getTitleView().getText().toString());
        assertEquals("24", NineNieActivity.getSubtitleView().getText().toString());

        // A tap on the float button goes back to the top and hides it.
        NineNieActivity.getErrorRootLayout().performClick();
        until(() -> titles(list).contains(catalogue(titled("a"), null).get(0)));
        assertEquals(View.GONE, NineNieActivity.getErrorRootLayout().getVisibility());
    }

    @Test
    public void searchListShowsTheKeywordsMatches() throws Exception {
        CommonCategoryListFragment page = search("ca");
        until(() -> titles(page.getRecyclerView()).equals(catalogue(titled("ca"), null)));
        assertEquals("ca", lastRequest("nine/search").get("keyword"));
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals("ca", ((TextView) page.getActivity().findViewById(R.id.tv_nine_nie_title)).getText().toString());
    }

    @Test
    public void categoryListShowsTheCategorysGoods() throws Exception {
        CategoryFragment page = category("3");
        until(() -> titles(page.getRecyclerView()).equals(catalogue(inCategory("3"), null)));
        assertEquals("3", lastRequest("nine/category").get("cid"));
        assertEquals(View.GONE, page.getErrorLinearLayout().getVisibility());
    }

    @Test
    public void sortBarReloadsTheListInItsOrder() throws Exception {
        CommonCategoryListFragment page = search("ca");
        until(() -> !titles(page.getRecyclerView()).isEmpty());
        page.getOrderView().getChoice(2).performClick();
        until(() -> titles(page.getRecyclerView()).equals(catalogue(titled("ca"), "2")));
        page.getOrderView().getChoice(3).performClick();
        until(() -> titles(page.getRecyclerView()).equals(catalogue(titled("ca"), "3")));
        assertEquals("3", lastRequest("nine/search").get("sort"));
    }

    @Test
    public void noMatchShowsTheEmptyRow() throws Exception {
        CommonCategoryListFragment page = search("zzz");
        until(() -> page.getRecyclerView().findViewById(R.id.tv_nine_nine_empty) != null);
        assertTrue(titles(page.getRecyclerView()).isEmpty());
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void failedLoadsShowTheErrorViewAndRetry() throws Exception {
        server.fail("nine/search");
        CommonCategoryListFragment results = search("ca");
        until(() -> results.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getLoadingLayout().getVisibility());
        server.heal("nine/search");
        results.getReloadButton().performClick();
        until(() -> titles(results.getRecyclerView()).equals(catalogue(titled("ca"), null)));
        assertEquals(View.GONE, results.getErrorReloadLayout().getVisibility());

        // The category list retries by its button and by pulling down.
        server.fail("nine/category");
        CategoryFragment goods = category("5");
        until(() -> goods.getErrorLinearLayout().getVisibility() == View.VISIBLE);
        goods.getReloadButton().performClick();
        until(() -> goods.getErrorLinearLayout().getVisibility() == View.VISIBLE);
        server.heal("nine/category");
        goods.getSwipeLayout().setRefreshing(true);
        until(() -> titles(goods.getRecyclerView()).equals(catalogue(inCategory("5"), null)));
        assertEquals(View.GONE, goods.getErrorLinearLayout().getVisibility());
        assertTrue(!goods.getSwipeLayout().isRefreshing());
    }

    private static IndexNineNineFragment nineTab(IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNineFragment) {
                return (IndexNineNineFragment) fragment;
            }
        }
        throw new AssertionError("no nine-nine tab");
    }

    private static NineNineListFragment list(IndexNineNineFragment tab, String tag) throws Exception {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof NineNineListFragment && tag.equals(((NineNineListFragment) fragment).getCategoryTag())) {
                return (NineNineListFragment) fragment;
            }
        }
        throw new AssertionError("no list " + tag);
    }

    private static CommonCategoryListFragment search(String keyword) throws Exception {
        NineNieActivity.startSearch(RuntimeEnvironment.getApplication(), keyword);
        return (CommonCategoryListFragment) open();
    }

    private static CategoryFragment category(String cid) throws Exception {
        NineNieActivity.startCategory(RuntimeEnvironment.getApplication(), cid);
        return (CategoryFragment) open();
    }

    /** Opens NineNieActivity from the intent that its start method sent. */
    private static Fragment open() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NineNieActivity activity = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        until(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_nine_nie_content);
    }

    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 1500);
            until(() -> true);
        }
    }

    /** The goods titles shown in a grid, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_forecast_recycler_tv_goods_name);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    private static Predicate<JsonObject> tagged(String tag) {
        return g -> g.getAsJsonArray("tags").toString().contains("\"" + tag + "\"");
    }

    private static Predicate<JsonObject> titled(String keyword) {
        return g -> g.get("title").getAsString().toLowerCase().contains(keyword);
    }

    private static Predicate<JsonObject> inCategory(String cid) {
        return g -> cid.equals(g.get("cid").getAsString());
    }

    /** The stand-in's goods that match, in a sort order (null: catalogue order). */
    private List<String> catalogue(Predicate<JsonObject> filter, String sort) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.array("goods")) {
            if (filter.test(element.getAsJsonObject())) {
                goods.add(element.getAsJsonObject());
            }
        }
        if ("2".equals(sort)) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sell_num").getAsInt()));
        } else if ("3".equals(sort)) {
            goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        }
        List<String> titles = new ArrayList<>();
        for (JsonObject g : goods) {
            titles.add(g.get("title").getAsString());
        }
        return titles;
    }

    private Map<String, String> lastRequest(String route) {
        List<Map<String, String>> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (route.equals(requests.get(i).get("r"))) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request " + route);
    }

    /** Runs the main looper, frames included, until the condition holds (ten seconds at most). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
