package com.weldavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * A rush-buy round's goods (RushBuyGoodsListFragment) under its title.
 */
public class RushBuyActivity extends FragmentActivity {

    public static final String EXTRA_ROUND = "round";
    public static final String EXTRA_TITLE = "title";

    public static void start(Context context, String round, String title) {
        Intent intent = new Intent(context, RushBuyActivity.class);
        intent.putExtra(EXTRA_ROUND, round);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rush_buy);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.tv_rush_buy_title)).setText(title);
        if (savedInstanceState == null) {
            TabIndicator indicator = new TabIndicator();
            indicator.setTitle(title);
            indicator.setValue(getIntent().getStringExtra(EXTRA_ROUND));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_rush_buy_content, RushBuyGoodsListFragment.newInstance(indicator))
                    .commit();
        }
    }
}
