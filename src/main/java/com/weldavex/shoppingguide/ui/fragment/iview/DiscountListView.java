package com.weldavex.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A category's discount list: its category id and the title of the banner that opened it, the goods
 * list with its refresh layout, the loading, empty and error views, and the host's float button
 * (extra views: its layout, the count layout, the to-top layout).
 */
public interface DiscountListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getBannerTitle();

    int getCategoryId();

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
