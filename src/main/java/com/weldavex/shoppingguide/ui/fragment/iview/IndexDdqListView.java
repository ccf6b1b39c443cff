package com.weldavex.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.model.RushBuyRoundBean;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * One round's page of the timed-rush tab: its round, the goods list with its refresh layout, and
 * the loading, empty and error views. The extra views are the float button's parts (its layout,
 * the count layout, the current and total texts, the to-top layout); null where a page has none.
 */
public interface IndexDdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getExtraRelativeLayout();

    LinearLayout getExtraLinearLayout();

    TextView getExtraFirstTextView();

    TextView getExtraSecondTextView();

    LinearLayout getExtraSecondLinearLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
