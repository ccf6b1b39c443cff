package com.weldavex.shoppingguide.today;

import static com.weldavex.shoppingguide.AppTestSupport.waitFor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * IndexActivity started against the stand-in, with its Today tab and the tab's picks page.
 */
final class TodayScreen {

    final IndexActivity activity;
    final IndexTodayNewsFragment today;

    private TodayScreen(IndexActivity activity) {
        this.activity = activity;
        IndexTodayNewsFragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexTodayNewsFragment) {
                found = (IndexTodayNewsFragment) fragment;
            }
        }
        today = found;
    }

    static TodayScreen start(String pushCid) {
        Intent intent = new Intent();
        if (pushCid != null) {
            intent.putExtra(IndexActivity.EXTRA_PUSH_CID, pushCid);
        }
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        return new TodayScreen(controller.get());
    }

    /** Waits until the Today pager holds the picks page and the stand-in's six categories. */
    TodayScreen awaitPages() throws InterruptedException {
        waitFor(() -> today.getViewPager().getAdapter() != null && today.getViewPager().getAdapter().getCount() == 7);
        return this;
    }

    IndexTodayNewsArrivalFragment picks() {
        for (Fragment fragment : today.getChildFragmentManager().getFragments()) {
            if (fragment instanceof IndexTodayNewsArrivalFragment) {
                return (IndexTodayNewsArrivalFragment) fragment;
            }
        }
        return null;
    }

    /** Waits until the picks list shows rows, then returns the list. */
    RecyclerView awaitPicks() throws InterruptedException {
        awaitPages();
        waitFor(() -> picks() != null && picks().getRecyclerNewsArrival() != null
                && picks().getRecyclerNewsArrival().getAdapter() != null
                && picks().getRecyclerNewsArrival().getAdapter().getItemCount() > 0
                && picks().getRecyclerNewsArrival().getChildCount() > 0);
        return picks().getRecyclerNewsArrival();
    }

    /** Counts the stand-in's requests of a route so far. */
    static long requests(apistub.ApiStubServer server, String route) {
        return server.requests().stream().filter(p -> route.equals(p.get("r"))).count();
    }
}
