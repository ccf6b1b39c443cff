/*
 * Launched with a round and a title, the page wraps both in a TabIndicator, with the title as its
 * title and the round as its value. It hands that indicator to RushBuyGoodsListFragment, so the
 * list reads its round the same way whether a tab or a banner opened it.
 */
package com.weldavex.shoppingguide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * A rush-buy round's goods (RushBuyGoodsListFragment) under its title.
 */
public class RushBuyActivity extends BaseHostActivity {

    public static final String EXTRA_ROUND = "round";

    public RushBuyActivity() {
        super(R.layout.activity_rush_buy, R.id.tv_rush_buy_title, R.id.frame_rush_buy_content);
    }

    public static void start(Context context, String round, String title) {
        launch(context, new Intent(context, RushBuyActivity.class).putExtra(EXTRA_ROUND, round).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected Fragment createFragment() {
        TabIndicator indicator = new TabIndicator();
        indicator.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // The round goes in as the indicator's value, which the list uses to know which round to
        // load.
        indicator.setValue(getIntent().getStringExtra(EXTRA_ROUND));
        return RushBuyGoodsListFragment.newInstance(indicator);
    }
}
