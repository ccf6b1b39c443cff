package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A category's goods grid filled by {@link com.weldavex.shoppingguide.presenter.fpresenter.CategoryPresenterImpl}.
 * The float views belong to the host activity.
 */
public interface CategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /** The category id. */
    String getCategoryTag();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getErrorLinearLayout();

    Button getReloadButton();

    /** The float button's frame. */
    RelativeLayout getErrorRootLayout();

    /** The float button's count part. */
    LinearLayout getHeaderLayout();

    /** The float count's current position. */
    TextView getTitleView();

    /** The float count's total. */
    TextView getSubtitleView();

    /** The float button's to-top part. */
    LinearLayout getBottomLayout();
}
