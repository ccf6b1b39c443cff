/*
 * Checks the discount list and the rush-buy list against a local ApiStubServer started fresh for
 * each test. The discount and rushBuy helpers call each activity's static start on the
 * application, take the intent that call recorded, build the activity from it and return the
 * fragment in the activity's content frame, so each test runs with exactly the extras start puts
 * in. Titles are compared with the server's goods filtered by discount category or round.
 */
package com.weldavex.shoppingguide.ddq;

import static com.weldavex.shoppingguide.AppTestSupport.has;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static com.weldavex.shoppingguide.AppTestSupport.titles;
import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.ui.activity.DiscountActivity;
import com.weldavex.shoppingguide.ui.activity.RushBuyActivity;
import com.weldavex.shoppingguide.ui.fragment.DiscountListFragment;
import com.weldavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The discount list (DiscountActivity) and the rush-buy list (RushBuyActivity), each from its start intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RushListsTest {

    @Rule
    public final StandIn server = standIn();
    /**
     * Kept only for the discount list, so its test can pause the activity.
     */
    private ActivityController<? extends FragmentActivity> controller;
    private FragmentActivity activity;

    @Test
    public void discountListShowsItsCategorysDiscountedGoodsUnderItsBanners() throws Exception {
        // Category "1" with title "Women"; the title shows in the activity's title view.
        DiscountListFragment list = discount("1", "Women");
        assertEquals("Women", ((TextView) activity.findViewById(R.id.tv_discount_title)).getText().toString());
        waitFor(() -> !titles(list.getRecyclerGoodsList()).isEmpty());
        // The goods shown are those whose discount field equals the category id.
        assertEquals(server.goods(has("discount", "1"), null), titles(list.getRecyclerGoodsList()));
        assertEquals(View.GONE, list.getLinearLoading().getVisibility());

        // The banner (item_banner_discount) opens the rush-buy list it names.
        assertTrue(list.getRecyclerGoodsList().getChildAt(0) instanceof ConvenientBanner);
        list.getRecyclerGoodsList().getChildAt(0).findViewById(R.id.img_banner_discount).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RushBuyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.array("discount_banners").get(0).getAsJsonObject().get("jump_value").getAsString(),
                started.getStringExtra(RushBuyActivity.EXTRA_ROUND));

        // The list counts as shown while its page is in front: loaded once, its session ends when the page leaves.
        assertEquals(1, server.requests("discount/goods"));
        List<String> open = StatAgent.openPages();
        // The page name joins the fragment's class name and the title.
        assertEquals("DiscountListFragment_Women", open.get(open.size() - 1));
        // Pausing takes the page out of front, which closes its recorded session under the same
        // name.
        controller.pause();
        List<String> closed = StatAgent.closedPages();
        assertEquals("DiscountListFragment_Women", closed.get(closed.size() - 1));
    }

    @Test
    public void discountListEmptyAndErrorWithRetry() throws Exception {
        // Category "7" is expected to have no goods in the catalogue, so the empty view shows.
        DiscountListFragment empty = discount("7", "None");
        waitFor(() -> empty.getRelativeEmptyBase().getVisibility() == View.VISIBLE);
        assertTrue(titles(empty.getRecyclerGoodsList()).isEmpty());

        // Set before the second activity is built, so its first load fails.
        server.fail("discount/goods");
        DiscountListFragment list = discount("2", "Men");
        // A list under another discount page still gets its own page's float button.
        assertSame(empty.getActivity().findViewById(R.id.relative_float_btn), empty.getExtraRelativeLayout());
        waitFor(() -> list.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getLinearLoading().getVisibility());
        server.heal("discount/goods");
        list.getBtnErrorReload().performClick();
        waitFor(() -> !titles(list.getRecyclerGoodsList()).isEmpty());
        assertEquals(server.goods(has("discount", "2"), null), titles(list.getRecyclerGoodsList()));
        assertEquals(View.GONE, list.getLinearErrorReload().getVisibility());
        assertEquals(View.GONE, list.getRelativeEmptyBase().getVisibility());
    }

    @Test
    public void rushBuyListShowsItsRoundsGoodsAndRefreshes() throws Exception {
        // Round "2" with title "20:00".
        RushBuyGoodsListFragment list = rushBuy("2", "20:00");
        assertEquals("20:00", ((TextView) activity.findViewById(R.id.tv_rush_buy_title)).getText().toString());
        waitFor(() -> !titles(list.getRecyclerView()).isEmpty());
        assertEquals(server.goods(has("round", "2"), null), titles(list.getRecyclerView()));

        // Pull to refresh loads again; the refresh ends with the answer.
        list.getSwipeToLoadLayout().setRefreshing(true);
        // The refresh ends only when the answer arrives, after which the same round goods are
        // shown.
        waitFor(() -> !list.getSwipeToLoadLayout().isRefreshing());
        assertEquals(server.goods(has("round", "2"), null), titles(list.getRecyclerView()));
    }

    @Test
    public void rushBuyListEmptyAndErrorWithRetry() throws Exception {
        // Round "9" is expected to have no goods, so the empty layout shows.
        RushBuyGoodsListFragment empty = rushBuy("9", "-");
        waitFor(() -> empty.getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertTrue(titles(empty.getRecyclerView()).isEmpty());

        // The rush-buy list loads from the same ddq/goods route as the rush tab's pages.
        server.fail("ddq/goods");
        RushBuyGoodsListFragment list = rushBuy("0", "08:00");
        waitFor(() -> list.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getLoadingLayout().getVisibility());
        server.heal("ddq/goods");
        list.getReloadButton().performClick();
        waitFor(() -> !titles(list.getRecyclerView()).isEmpty());
        assertEquals(server.goods(has("round", "0"), null), titles(list.getRecyclerView()));
        assertEquals(View.GONE, list.getErrorReloadLayout().getVisibility());
    }

    private DiscountListFragment discount(String cid, String title) {
        // Under Robolectric the start call records the intent instead of launching, and
        // startedIntent picks it up.
        DiscountActivity.start(RuntimeEnvironment.getApplication(), cid, title);
        controller = Robolectric.buildActivity(DiscountActivity.class, startedIntent()).setup();
        activity = controller.get();
        return (DiscountListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_discount_content);
    }

    private RushBuyGoodsListFragment rushBuy(String round, String title) {
        RushBuyActivity.start(RuntimeEnvironment.getApplication(), round, title);
        // No controller is kept here, as the rush-buy tests drive no lifecycle steps.
        activity = Robolectric.buildActivity(RushBuyActivity.class, startedIntent()).setup().get();
        return (RushBuyGoodsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_rush_buy_content);
    }

    private static Intent startedIntent() {
        // Takes the next recorded intent off the application's list; called right after start,
        // that is the one start just recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
