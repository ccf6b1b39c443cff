package com.weldavex.shoppingguide.ui.fragment.contract;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A sortable goods grid filled by {@link com.weldavex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl}:
 * a nine-nine tab's list (its tag) or a search's results (the keyword). The float views belong to
 * the host page and are shared by its lists.
 */
public interface GoodsListView extends GoodsGridView {

    SwipeToLoadLayout getSwipeToLoadLayout();

    GoodsListOrderByView getOrderView();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    /** The float button's to-top part. */
    LinearLayout getFloatToTopLayout();

    /** The float button's frame. */
    RelativeLayout getFloatBtnLayout();

    /** The list has no goods. */
    void onEmpty();
}
