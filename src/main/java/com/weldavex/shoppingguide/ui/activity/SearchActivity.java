package com.weldavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search screen: hosts DtkSearchFragment.
 */
public class SearchActivity extends FragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, DtkSearchFragment.newInstance("search"))
                    .commit();
        }
    }
}
