/*
 * Drives IndexActivity's editor-say tab under Robolectric against a per-test server rule, checking
 * its web view, its refresh and its error view. Each test calls open(), which opens the activity
 * on pager index 3 and looks up the tab's fragment. Loading is asynchronous, so each test polls
 * the views or the web view's last loaded URL before it asserts. The server rule gives the page
 * address for the tab and counts requests per route. It can fail and heal a route, which the tests
 * use to expect one more request or to push the tab into its error view and back.
 */
package com.weldavex.shoppingguide.editor;

import static com.weldavex.shoppingguide.AppTestSupport.find;
import static com.weldavex.shoppingguide.AppTestSupport.openIndex;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor-say tab (IndexActivity's 4th tab) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own rule from standIn().
     */
    @Rule
    public final StandIn server = standIn();
    /**
     * Set by open(); the first test reads the index view pager from it to leave the tab.
     */
    private IndexActivity activity;

    private IndexEditorSayFragment open() {
        // Index 3 is the fourth pager page, the editor-say tab.
        activity = openIndex(3);
        return find(activity.getSupportFragmentManager(), IndexEditorSayFragment.class);
    }

    @Test
    public void tabLoadsTheStandInsPageAndFollowsThePage() throws Exception {
        IndexEditorSayFragment tab = open();
        String page = server.page("editor-say");
        // Polls until the web view has loaded the exact address the server rule gives for this
        // tab.
        AppTestSupport.waitFor(() -> page.equals(shadowOf(tab.getWebView()).getLastLoadedUrl()));

        assertEquals(View.VISIBLE, tab.getContentLayout().getVisibility());
        assertEquals(View.GONE, tab.getErrorLayout().getVisibility());
        assertEquals("小编说", tab.getTitleView().getText().toString());
        // Shown: statistics open and the web view resumes; left: they close and it pauses.
        assertTrue(StatService.openPages().contains("小编说"));
        assertTrue(StatAgent.openPages().contains("IndexEditorSayFragment_小编说"));
        assertTrue(shadowOf(tab.getWebView()).wasOnResumeCalled());
        ((ViewPager) activity.findViewById(R.id.viewpager_index)).setCurrentItem(4, false);
        assertTrue(!StatService.openPages().contains("小编说"));
        assertTrue(StatAgent.closedPages().contains("IndexEditorSayFragment_小编说"));
        assertTrue(shadowOf(tab.getWebView()).wasOnPauseCalled());
    }

    @Test
    public void pullToRefreshLoadsThePageAgainAndEnds() throws Exception {
        IndexEditorSayFragment tab = open();
        AppTestSupport.waitFor(() -> shadowOf(tab.getWebView()).getLastLoadedUrl() != null);
        // Taken before the refresh, so that exactly one more request on the route can be expected
        // afterwards.
        long before = server.requests("editor/page");
        // From here the web view runs a page load's callbacks, which drive the progress bar.
        shadowOf(tab.getWebView()).performSuccessfulPageLoadClientCallbacks();

        tab.getSwipeLayout().setRefreshing(true);
        // Both must hold: refreshing has ended, and the load callbacks have pushed the progress to
        // 100, after which the bar is expected to be hidden.
        AppTestSupport.waitFor(() -> !tab.getSwipeLayout().isRefreshing() && tab.getProgressBar().getProgress() == 100);
        assertEquals(View.GONE, tab.getProgressBar().getVisibility());

        assertEquals(before + 1, server.requests("editor/page"));
        assertEquals(server.page("editor-say"), shadowOf(tab.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseButtonRetries() throws Exception {
        // The route fails before open(), so the very first load fails.
        server.fail("editor/page");
        IndexEditorSayFragment tab = open();
        AppTestSupport.waitFor(() -> tab.getErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getContentLayout().getVisibility());

        // A refresh that fails again ends the refreshing state and keeps the error view.
        tab.getSwipeLayout().setRefreshing(true);
        // The route still fails, so only the end of refreshing is awaited, not new content.
        AppTestSupport.waitFor(() -> !tab.getSwipeLayout().isRefreshing());
        assertEquals(View.VISIBLE, tab.getErrorLayout().getVisibility());

        // Healed before the button press, so the retry succeeds and the content replaces the error
        // view.
        server.heal("editor/page");
        tab.getErrorReloadButton().performClick();
        AppTestSupport.waitFor(() -> tab.getErrorLayout().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.getContentLayout().getVisibility());
        assertEquals(server.page("editor-say"), shadowOf(tab.getWebView()).getLastLoadedUrl());
    }
}
