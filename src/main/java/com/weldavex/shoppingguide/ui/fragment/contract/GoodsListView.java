package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A sortable goods grid filled by {@link com.weldavex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl}:
 * a nine-nine tab's list (its tag) or a search's results (the keyword). The float views belong to
 * the host page and are shared by its lists.
 */
public interface GoodsListView {

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    BetterRecyclerView getRecyclerView();

    /** The list's tag, or the keyword of a search. */
    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    /** The float button's to-top part. */
    LinearLayout getTopLayout();

    /** The float button's frame. */
    RelativeLayout getEmptyLayout();

    /** The float button's count part. */
    LinearLayout getHeaderLayout();

    /** The float count's current position. */
    TextView getTitleView();

    /** The float count's total. */
    TextView getSubtitleView();

    /** The list has no goods. */
    void onEmpty();
}
