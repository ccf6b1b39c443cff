package com.weldavex.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * What the goods lists under banners share: the list with its refresh layout, the loading, empty
 * and error views, and the float button's parts (extra views: its layout, the count layout, the
 * to-top layout; null where a page has none).
 */
public interface BannerGoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getExtraRelativeLayout();

    LinearLayout getExtraLinearLayout();

    LinearLayout getExtraSecondLinearLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
