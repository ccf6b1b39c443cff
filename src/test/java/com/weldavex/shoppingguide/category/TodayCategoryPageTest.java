/*
 * Checks a category page of the Today pager against a local ApiStubServer that the StandIn rule
 * starts fresh for each test, so removals and failures set in one test do not reach another. setUp
 * builds IndexActivity and waits for the Today pager; each test selects page 1 with select, waits
 * for bound rows, and compares their titles with the server's catalogue filtered by that page's
 * category id, and the query parameters with what the server recorded.
 */
package com.weldavex.shoppingguide.category;

import static com.weldavex.shoppingguide.AppTestSupport.find;
import static com.weldavex.shoppingguide.AppTestSupport.has;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldavex.shoppingguide.AppTestSupport;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** A Today category page (pages 1..n of the Today pager) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TodayCategoryPageTest {

    @Rule
    public final StandIn server = standIn();
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A count above one means at least one page follows page 0, so select(1) has a category
        // page to show.
        AppTestSupport.waitFor(() -> today().getView() != null && IndexTodayNewsFragment.viewPager.getAdapter() != null
                && IndexTodayNewsFragment.viewPager.getAdapter().getCount() > 1);
    }

    @Test
    public void pageShowsJustItsCategorysGoodsUnderItsAds() throws Exception {
        IndexTodayCategoryFragment page = select(1);
        String cid = page.getCategoryLevel2();
        // The titles list stays empty until the goods answer has been bound to rows.
        AppTestSupport.waitFor(() -> !titles(page).isEmpty());

        // catalogue(cid, null) keeps the server's order, so this checks both which goods are shown
        // and their order.
        assertEquals(catalogue(cid, null), titles(page));
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        Map<String, String> request = lastGoodsRequest();
        assertEquals(cid, request.get("cid"));
        // The first load asks for sort "0", the order used before any sort choice.
        assertEquals("0", request.get("sort"));

        // Its ads are the banner above the goods; a tap opens the page the ad names.
        JsonArray ads = server.data("category_ads").getAsJsonObject().getAsJsonArray(cid);
        // The ad banner is row 0 of the list once the ads arrive, which can be after the goods
        // rows.
        AppTestSupport.waitFor(() -> page.getRecyclerGoodsList().getChildAt(0) instanceof ConvenientBanner);
        page.getRecyclerGoodsList().getChildAt(0).findViewById(R.id.img_new_ad_banner).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        JsonObject first = ads.get(0).getAsJsonObject();
        // What the tap starts depends on the first ad: a discount jump opens DiscountActivity, any
        // other type carries its jump_value as the intent's data.
        if (first.get("jump_type").getAsInt() == PageRouter.JUMP_DISCOUNT) {
            assertTrue(started.getComponent().getClassName().endsWith("DiscountActivity"));
        } else {
            assertEquals(first.get("jump_value").getAsString(), started.getDataString());
        }
    }

    @Test
    public void sortBarReloadsTheGoodsInItsOrder() throws Exception {
        IndexTodayCategoryFragment page = select(1);
        String cid = page.getCategoryLevel2();
        AppTestSupport.waitFor(() -> !titles(page).isEmpty());

        // With its first goods gone, the rows are bound again in the new order, each with its own
        // goods' price tag.
        server.removeGoods(has("title", titles(page).get(0)));
        // The first goods is removed beforehand, so the new order can only match if the goods are
        // fetched again rather than resorted in place.
        page.getOrderView().getChoice(GoodsListOrderByView.ORDER_PRICE).performClick();
        // Sort "3" is ascending by price and "2" descending by sell_num, the same rules
        // StandIn.goods applies.
        AppTestSupport.waitFor(() -> titles(page).equals(catalogue(cid, "3")));
        assertEquals("3", lastGoodsRequest().get("sort"));
        // Checked after rebinding, so a reused row that kept an earlier goods' price tag would
        // fail.
        AppTestSupport.assertPriceTags(server, page.getRecyclerGoodsList());

        page.getOrderView().getChoice(GoodsListOrderByView.ORDER_SALES).performClick();
        AppTestSupport.waitFor(() -> titles(page).equals(catalogue(cid, "2")));
        assertEquals("2", lastGoodsRequest().get("sort"));
        // The category id must survive the sort change.
        assertEquals(cid, lastGoodsRequest().get("cid"));
    }

    @Test
    public void emptyCategoryShowsTheEmptyStateOnRefresh() throws Exception {
        IndexTodayCategoryFragment page = select(1);
        String cid = page.getCategoryLevel2();
        AppTestSupport.waitFor(() -> !titles(page).isEmpty());

        // The category's goods leave the catalogue; pull to refresh reloads it empty.
        server.removeGoods(has("cid", cid));
        // Starting the refresh directly has the same effect as a pull; the wait then holds until
        // the answer ends it.
        page.getSwipeToLoadLayout().setRefreshing(true);
        AppTestSupport.waitFor(() -> !page.getSwipeToLoadLayout().isRefreshing());
        // The empty-state view is bound as a row inside the list, so it is looked up through the
        // recycler.
        AppTestSupport.waitFor(() -> page.getRecyclerGoodsList().findViewById(R.id.tv_today_category_empty) != null);

        assertTrue(titles(page).isEmpty());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void failedLoadShowsErrorViewWhoseButtonRetries() throws Exception {
        // Set before the page is selected, so the page's very first goods load fails.
        server.fail("goods/list");
        IndexTodayCategoryFragment page = select(1);
        // The null check covers the time before the page's view is inflated.
        AppTestSupport.waitFor(() -> page.getErrorReloadLayout() != null && page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertTrue(titles(page).isEmpty());

        server.heal("goods/list");
        page.getErrorReloadButton().performClick();
        AppTestSupport.waitFor(() -> !titles(page).isEmpty());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        // After the retry the full category shows in catalogue order.
        assertEquals(catalogue(page.getCategoryLevel2(), null), titles(page));
    }

    private IndexTodayNewsFragment today() {
        return find(activity.getSupportFragmentManager(), IndexTodayNewsFragment.class);
    }

    /** Selects a page of the Today pager, as its tab does, and returns the category page there. */
    private IndexTodayCategoryFragment select(int position) throws Exception {
        // The fragment is taken from the adapter first; the wait below needs that same instance to
        // get a view and become user-visible once the pager shows it.
        Fragment page = ((FragmentPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(position);
        IndexTodayNewsFragment.viewPager.setCurrentItem(position, false);
        AppTestSupport.waitFor(() -> page.getView() != null && page.getUserVisibleHint());
        return (IndexTodayCategoryFragment) page;
    }

    private static List<String> titles(IndexTodayCategoryFragment page) {
        return AppTestSupport.titles(page.getRecyclerGoodsList());
    }

    /** The stand-in's goods of a category, in a sort order (null: catalogue order). */
    private List<String> catalogue(String cid, String sort) {
        return server.goods(has("cid", cid), sort);
    }

    private Map<String, String> lastGoodsRequest() {
        List<Map<String, String>> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            // goods/list requests without a cid parameter are skipped, so only a category page's
            // loads count.
            if ("goods/list".equals(requests.get(i).get("r")) && requests.get(i).containsKey("cid")) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no goods request");
    }
}
