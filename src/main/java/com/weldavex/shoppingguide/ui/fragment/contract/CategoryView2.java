package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * The view of a Today category page (IndexTodayCategoryFragment): its goods grid with the sort bar,
 * its loading and error views, and the float button views of the Today tab that it shares.
 */
public interface CategoryView2 {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /** The category id whose goods the page shows. */
    String getCategoryLevel2();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    /** The float button (count while scrolling, to-top when still). */
    RelativeLayout getTopRelativeLayout();

    /** The float button's count. */
    LinearLayout getTopLinearLayout();

    /** The count's current item. */
    TextView getTopTitleView();

    /** The count's total. */
    TextView getTopSubtitleView();

    /** The float button's to-top part. */
    LinearLayout getTopBottomLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    View getTopDivider();
}
