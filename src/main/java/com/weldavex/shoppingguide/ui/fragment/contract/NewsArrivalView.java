package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The Today picks list as its presenter fills it. The float views (top*) are the Today tab's.
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerNewsArrival();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /** The float button. */
    RelativeLayout getTopRelativeLayout();

    /** The float button's count (current over total), shown while scrolling. */
    LinearLayout getTopLinearLayout();

    TextView getTopTitleView();

    TextView getTopSubtitleView();

    /** The float button's to-top part, shown when the list rests. */
    LinearLayout getTopBottomLayout();

    View getTopDivider();

    LinearLayout getErrorReloadLayout();

    /** Reloads the Today tab above the list (title, categories). */
    void refreshTopNews();
}
