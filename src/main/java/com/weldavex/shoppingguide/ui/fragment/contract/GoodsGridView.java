package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * What the paged goods grids share: the grid, its reload button and the count parts of the host
 * page's float button.
 */
public interface GoodsGridView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    /** The list's category id or tag, or the keyword of a search. */
    String getCategoryTag();

    Button getReloadButton();

    /** The float button's count part. */
    LinearLayout getFloatNumLayout();

    /** The float count's current position. */
    TextView getCurrentNumText();

    /** The float count's total. */
    TextView getTotalNumText();
}
