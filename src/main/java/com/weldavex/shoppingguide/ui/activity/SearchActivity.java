/*
 * The page hosts the search fragment with no title view.
 */
package com.weldavex.shoppingguide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search screen: hosts DtkSearchFragment.
 */
public class SearchActivity extends BaseHostActivity {

    public SearchActivity() {
        // A title id of 0 makes the base class skip the title lookup, so getPageTitle is never
        // used here.
        super(R.layout.activity_search, 0, R.id.frame_search_content);
    }

    public static void start(Context context) {
        launch(context, new Intent(context, SearchActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        return DtkSearchFragment.newInstance("search");
    }
}
