package com.weldavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
public class NineNieActivity extends FragmentActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_VALUE = "value";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_CATEGORY = "category";

    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static TextView currentNumText, totalNumText;

    /** The search results for a keyword. */
    public static void startSearch(Context context, String keyword) {
        start(context, TYPE_SEARCH, keyword);
    }

    /** A category's goods. */
    public static void startCategory(Context context, String cid) {
        start(context, TYPE_CATEGORY, cid);
    }

    private static void start(Context context, String type, String value) {
        Intent intent = new Intent(context, NineNieActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_VALUE, value);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_nie);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        String value = getIntent().getStringExtra(EXTRA_VALUE);
        boolean category = TYPE_CATEGORY.equals(getIntent().getStringExtra(EXTRA_TYPE));
        ((TextView) findViewById(R.id.tv_nine_nie_title)).setText(category ? getString(R.string.nine_nie_category_title) : value);
        if (savedInstanceState == null) {
            Fragment fragment;
            if (category) {
                Bundle args = new Bundle();
                args.putString("categoryTag", value);
                fragment = new CategoryFragment();
                fragment.setArguments(args);
            } else {
                fragment = CommonCategoryListFragment.newInstance(value);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_content, fragment).commit();
        }
    }

    /** The float button's frame. */
    public static RelativeLayout getErrorRootLayout() {
        return floatBtnLayout;
    }

    /** The float button's count part. */
    public static LinearLayout getHeaderLayout() {
        return floatNumLayout;
    }

    /** The float count's current position. */
    public static TextView getTitleView() {
        return currentNumText;
    }

    /** The float count's total. */
    public static TextView getSubtitleView() {
        return totalNumText;
    }

    /** The float button's to-top part. */
    public static LinearLayout getBottomLayout() {
        return floatToTopLayout;
    }
}
