/*
 * Launched with a category id and a title, the page passes both to a DiscountListFragment that
 * BaseHostActivity adds to its content frame, while the title view gets the title extra through
 * the base getPageTitle. After the base setup it looks up three float button views from its own
 * layout and keeps them in fields. The list reaches those views through the getters.
 */
package com.weldavex.shoppingguide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.DiscountListFragment;

/**
 * A category's discount list (DiscountListFragment) under its title. The activity owns the list's
 * float button; the getters give the parts of the one shown now.
 */
public class DiscountActivity extends BaseHostActivity {

    public static final String EXTRA_CID = "cid";

    private RelativeLayout relativeFloatBtn;
    private LinearLayout linearFloatBtnNum;
    private LinearLayout linearFloatBtnToTop;

    public DiscountActivity() {
        super(R.layout.activity_discount, R.id.tv_discount_title, R.id.frame_discount_content);
    }

    public static void start(Context context, String cid, String title) {
        launch(context, new Intent(context, DiscountActivity.class).putExtra(EXTRA_CID, cid).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which sets the content view; findViewById needs that
        // layout in place.
        takeFloatViews();
    }

    @Override
    protected Fragment createFragment() {
        int categoryId;
        try {
            // The id arrives as a string extra. A missing extra (parseInt of null) or a
            // non-numeric one such as "abc" throws NumberFormatException and falls back to -1.
            categoryId = Integer.parseInt(getIntent().getStringExtra(EXTRA_CID));
        } catch (NumberFormatException e) {
            categoryId = -1;
        }
        // The base class calls this only on a first create, so a recreated page keeps the fragment
        // and arguments it already had.
        return DiscountListFragment.newInstance(categoryId, getIntent().getStringExtra(EXTRA_TITLE));
    }

    private void takeFloatViews() {
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
    }

    /**
     * These three getters return null until onCreate has run takeFloatViews.
     */
    public RelativeLayout getExtraRelativeLayout() {
        return relativeFloatBtn;
    }

    public LinearLayout getExtraLinearLayout() {
        return linearFloatBtnNum;
    }

    public LinearLayout getExtraSecondLinearLayout() {
        return linearFloatBtnToTop;
    }
}
