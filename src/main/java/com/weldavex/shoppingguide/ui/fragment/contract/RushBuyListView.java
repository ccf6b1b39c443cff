package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * A rush-buy round's goods list: its indicator (value = the round), the list with its refresh
 * layout, the loading, empty and error views. The top views are the float button's parts; null
 * where the list has none.
 */
public interface RushBuyListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    TabIndicator getIndicator();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    LinearLayout getTopBottomLayout();

    RelativeLayout getTopRelativeLayout();

    LinearLayout getTopLinearLayout();

    TextView getTopTitleView();

    TextView getTopSubtitleView();
}
