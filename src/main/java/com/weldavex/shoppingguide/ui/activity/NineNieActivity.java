/*
 * The page shows either a category list or a search result list, chosen by the type extra, and
 * that extra also decides the title and the fragment. The float button views are looked up in
 * onCreate and stored in static fields, so a list can read them through the static getters without
 * holding the activity. Each new page overwrites these fields. With two of these pages open, the
 * getters return the views of the one created last.
 */
package com.weldavex.shoppingguide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.CategoryFragment;
import com.weldavex.shoppingguide.ui.fragment.CommonCategoryListFragment;

/**
 * A goods list on its own page: the search results for a keyword (CommonCategoryListFragment) or a
 * category's goods (CategoryFragment). It owns the float button that its list reads through the
 * static getters.
 */
public class NineNieActivity extends BaseHostActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_VALUE = "value";
    /**
     * Any type other than TYPE_CATEGORY, including a missing one, is treated as a search.
     */
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_CATEGORY = "category";

    /**
     * Before any page has been created these are null.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static TextView currentNumText, totalNumText;

    public NineNieActivity() {
        super(R.layout.activity_nine_nie, R.id.tv_nine_nie_title, R.id.frame_nine_nie_content);
    }

    /** The search results for a keyword. */
    public static void startSearch(Context context, String keyword) {
        // The keyword itself becomes the page title.
        start(context, TYPE_SEARCH, keyword);
    }

    /** A category's goods. */
    public static void startCategory(Context context, String cid) {
        // The title is a fixed string, and the cid goes to CategoryFragment.
        start(context, TYPE_CATEGORY, cid);
    }

    private static void start(Context context, String type, String value) {
        // Started from a context that is not an activity, the page opens in a new task.
        launch(context, new Intent(context, NineNieActivity.class).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_VALUE, value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate, which has already set the layout that
        // findViewById searches.
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
    }

    private boolean isCategory() {
        // Only an exact match on "category" counts, so a null or unknown type falls through to the
        // search branch.
        return TYPE_CATEGORY.equals(getIntent().getStringExtra(EXTRA_TYPE));
    }

    @Override
    protected CharSequence getPageTitle() {
        return isCategory() ? getString(R.string.nine_nie_category_title) : getIntent().getStringExtra(EXTRA_VALUE);
    }

    @Override
    protected Fragment createFragment() {
        String value = getIntent().getStringExtra(EXTRA_VALUE);
        if (isCategory()) {
            Bundle args = new Bundle();
            // The category id travels under the argument key "categoryTag".
            args.putString("categoryTag", value);
            Fragment fragment = new CategoryFragment();
            fragment.setArguments(args);
            return fragment;
        }
        // The keyword is the only argument the search list gets.
        return CommonCategoryListFragment.newInstance(value);
    }

    /** The float button's frame. */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /** The float button's count part. */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /** The float count's current position. */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /** The float count's total. */
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /** The float button's to-top part. */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }
}
