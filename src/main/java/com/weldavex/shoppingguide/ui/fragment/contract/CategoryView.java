package com.weldavex.shoppingguide.ui.fragment.contract;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A category's goods grid filled by {@link com.weldavex.shoppingguide.presenter.fpresenter.CategoryPresenterImpl}.
 * The float views belong to the host activity.
 */
public interface CategoryView extends GoodsGridView {

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLinearLayout();

    /** The float button's frame. */
    RelativeLayout getFloatBtnLayout();

    /** The float button's to-top part. */
    LinearLayout getFloatToTopLayout();
}
