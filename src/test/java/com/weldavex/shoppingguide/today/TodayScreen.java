package com.weldavex.shoppingguide.today;

import static com.weldavex.shoppingguide.AppTestSupport.find;
import static com.weldavex.shoppingguide.AppTestSupport.waitFor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weldavex.shoppingguide.adapter.NewsArrivalListAdapter;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.robolectric.Robolectric;

/** IndexActivity started against the stand-in, with its Today tab and the tab's picks page. */
final class TodayScreen {

    final IndexActivity activity;
    final IndexTodayNewsFragment today;

    private TodayScreen(IndexActivity activity) {
        this.activity = activity;
        today = find(activity.getSupportFragmentManager(), IndexTodayNewsFragment.class);
    }

    static TodayScreen start(String pushCid) {
        Intent intent = new Intent();
        if (pushCid != null) {
            intent.putExtra(IndexActivity.EXTRA_PUSH_CID, pushCid);
        }
        return new TodayScreen(Robolectric.buildActivity(IndexActivity.class, intent).setup().get());
    }

    /** Waits until the Today pager holds the picks page and the stand-in's six categories. */
    TodayScreen awaitPages() throws InterruptedException {
        waitFor(() -> today.getViewPager().getAdapter() != null && today.getViewPager().getAdapter().getCount() == 7);
        return this;
    }

    IndexTodayNewsArrivalFragment picks() {
        return find(today.getChildFragmentManager(), IndexTodayNewsArrivalFragment.class);
    }

    /** Waits until the picks list shows rows and its two banner rows (a second answer), then returns the list. */
    RecyclerView awaitPicks() throws InterruptedException {
        awaitPages();
        waitFor(() -> picks() != null && picks().getRecyclerNewsArrival() != null
                && picks().getRecyclerNewsArrival().getChildCount() > 0
                && ((NewsArrivalListAdapter) picks().getRecyclerNewsArrival().getAdapter()).getHeaderCount() == 2);
        return picks().getRecyclerNewsArrival();
    }
}
