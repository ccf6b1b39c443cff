package com.weldavex.shoppingguide.everyrush;

import static com.weldavex.shoppingguide.AppTestSupport.shownTexts;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.ui.activity.EveryRushActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A tall screen, so that every row of both lists is in view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class EveryRushPageTest {

    private static final Pattern COUNT = Pattern.compile("距(结束|开始) (\\d\\d):(\\d\\d):(\\d\\d)");

    @Rule
    public final StandIn server = standIn();
    private ActivityController<EveryRushActivity> controller;
    private EveryRushActivity activity;
    private RecyclerView rushing;
    private RecyclerView ready;

    @Before
    public void setUp() throws Exception {
        // Each frame moves Robolectric's clock by the frame delay (15 ms). The two lists' 10-ms
        // countdowns start with their own answers; out of step, every frame makes a tick due whose
        // relayout asks for the next frame, and idling runs the clock on until a countdown ends.
        // Frames under half a tick keep the clock where the test moves it.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EveryRushActivity.class)
                .putExtra(EveryRushActivity.EXTRA_TITLE, "Half price")
                .putExtra(EveryRushActivity.EXTRA_IMAGE, server.picture("every_page.png"));
        controller = Robolectric.buildActivity(EveryRushActivity.class, intent).setup();
        activity = controller.get();
        rushing = (RecyclerView) activity.findViewById(R.id.swipe_target);
        ready = (RecyclerView) activity.findViewById(R.id.recycler_every_rush_ready);
    }

    private void openLoaded() throws InterruptedException {
        open();
        // A banner row and the goods of each rush state.
        waitFor(() -> rushing.getAdapter().getItemCount() == 4 && ready.getAdapter().getItemCount() == 3
                && !counts(rushing).isEmpty() && !counts(ready).isEmpty());
    }

    /** The seconds that each shown count has left. */
    private static List<Long> counts(RecyclerView list) {
        List<Long> seconds = new ArrayList<>();
        for (String text : shownTexts(list)) {
            Matcher m = COUNT.matcher(text);
            if (m.matches()) {
                seconds.add(Long.parseLong(m.group(2)) * 3600 + Long.parseLong(m.group(3)) * 60 + Long.parseLong(m.group(4)));
            }
        }
        return seconds;
    }

    private static List<String> matching(RecyclerView list, String regex) {
        List<String> found = new ArrayList<>();
        for (String text : shownTexts(list)) {
            if (text.matches(regex)) {
                found.add(text);
            }
        }
        return found;
    }

    /** Scrolls smoothly until the list rests with the row in view. */
    private void scrollTo(int position) throws InterruptedException {
        rushing.smoothScrollToPosition(position);
        waitFor(() -> rushing.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && rushing.findViewHolderForAdapterPosition(position) != null);
    }

    private int selectedColor() {
        return activity.getResources().getColor(R.color.color_tab_every_top_selected);
    }

    @Test
    public void bothTabsShowTheRoundsWithCountingTimes() throws Exception {
        openLoaded();
        assertEquals("Half price", ((TextView) activity.findViewById(R.id.tv_every_rush_title)).getText().toString());
        assertTrue(shownTexts(rushing).contains("Half-price stainless thermos"));
        assertTrue(shownTexts(ready).contains("Half-price desk lamp"));
        // Rushing: rounds of the last and this hour, counting to their end (at most 3 hours away).
        assertEquals(2, new HashSet<>(matching(rushing, "\\d\\d:00场")).size());
        assertEquals(2, new HashSet<>(matching(ready, "\\d\\d:00开抢")).size());
        List<Long> before = counts(rushing);
        List<Long> readyBefore = counts(ready);
        assertEquals(3, before.size());
        assertEquals(2, readyBefore.size());
        for (long left : before) {
            assertTrue("rushing count " + left, left > 0 && left <= 3 * 3600);
        }
        for (long left : readyBefore) {
            assertTrue("ready count " + left, left > 0 && left <= 2 * 3600);
        }
        assertEquals(3, matching(rushing, "距结束 .*").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Long> after = counts(rushing);
        List<Long> readyAfter = counts(ready);
        for (int i = 0; i < before.size(); i++) {
            assertTrue(before.get(i) - after.get(i) >= 1 && before.get(i) - after.get(i) <= 3);
        }
        assertTrue(readyBefore.get(0) - readyAfter.get(0) >= 1);

        // The header tabs switch the pager both ways and restyle themselves.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        TextView toRushTitle = (TextView) activity.findViewById(R.id.tv_to_rush_title);
        TextView rushingTitle = (TextView) activity.findViewById(R.id.tv_rushing_title);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selectedColor(), rushingTitle.getCurrentTextColor());
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selectedColor(), toRushTitle.getCurrentTextColor());
        activity.findViewById(R.id.linear_rushing_base).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selectedColor(), rushingTitle.getCurrentTextColor());
    }

    @Test
    public void nothingRushingSwitchesToTheUpcomingTab() throws Exception {
        server.route("ddq/every", (params, s) -> new ArrayList<Object>());
        open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(selectedColor(), ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
    }

    @Test
    public void goodsAndBannersOpenTheirLinks() throws Exception {
        openLoaded();
        rushing.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, goods.getAction());
        assertEquals("https://item.guide.example/every/302", goods.getDataString());
        boolean asked = false;
        for (Map<String, String> request : server.requests()) {
            asked |= "ddq/miu".equals(request.get("r")) && "302".equals(request.get("id"));
        }
        assertTrue(asked);

        rushing.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_every_rush_banner).performClick();
        assertEquals("https://www.guide.example/every/rules", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        ready.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_banner_half_fare).performClick();
        assertEquals("https://www.guide.example/every/coming", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void pullToRefreshFollowsTheListPosition() throws Exception {
        openLoaded();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        assertFalse(swipe.isRefreshEnabled());
        // Back at the first row with the cut line low on screen: pulling may refresh.
        scrollTo(3);
        scrollTo(0);
        assertTrue(swipe.isRefreshEnabled());
        // The first row out of view: it may not.
        scrollTo(3);
        assertFalse(swipe.isRefreshEnabled());
    }

    @Test
    public void aFailedRequestEndsTheRefresh() throws Exception {
        openLoaded();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        server.fail("ddq/every");
        int asked = server.requests().size();
        swipe.setRefreshEnabled(true);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(asked + 1, server.requests().size());

        // The upcoming tab keeps its rows when its reload fails.
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(asked + 2, server.requests().size());
        assertEquals(2, counts(ready).size());
    }

    @Test
    public void leavingThePageStopsBothListsCountdowns() throws Exception {
        openLoaded();
        controller.pause().stop().destroy();
        // No countdown of either list is left to tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aSecondRefreshBeforeTheFirstAnswerKeepsOnlyItsCountdowns() throws Exception {
        openLoaded();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        swipe.setRefreshEnabled(true);
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        refreshTwiceAsTheGoodsEnd(swipe, "2");
        waitFor(() -> ready.getAdapter().getItemCount() == 0 && !swipe.isRefreshing());
        // Nothing rushing any more either: the rushing list hands over to the upcoming tab.
        activity.findViewById(R.id.linear_rushing_base).performClick();
        refreshTwiceAsTheGoodsEnd(swipe, "1");
        waitFor(() -> pager.getCurrentItem() == 1 && !swipe.isRefreshing());
        // Countdowns of the first answers would now tick on rows that are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ready.getAdapter().getItemCount());
    }

    /** Pulls to refresh, then, with the first answer waiting on the main looper, again as a rush state's goods end. */
    private void refreshTwiceAsTheGoodsEnd(SwipeToLoadLayout swipe, String rob) throws InterruptedException {
        long asked = server.requests("ddq/every");
        swipe.setRefreshing(true);
        while (server.requests("ddq/every") == asked) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        server.removeGoods("every_rush_goods", g -> rob.equals(g.get("rob").getAsString()));
        swipe.setRefreshing(false);
        swipe.setRefreshing(true);
    }
}
