package com.weldavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.DiscountListFragment;

/**
 * A category's discount list (DiscountListFragment) under its title. The activity owns the list's
 * float button; the getters give the parts of the one shown now.
 */
public class DiscountActivity extends FragmentActivity {

    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_TITLE = "title";

    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;

    public static void start(Context context, String cid, String title) {
        Intent intent = new Intent(context, DiscountActivity.class);
        intent.putExtra(EXTRA_CID, cid);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.tv_discount_title)).setText(title);
        takeFloatViews();
        if (savedInstanceState == null) {
            int categoryId;
            try {
                categoryId = Integer.parseInt(getIntent().getStringExtra(EXTRA_CID));
            } catch (NumberFormatException e) {
                categoryId = -1;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_discount_content, DiscountListFragment.newInstance(categoryId, title))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a discount list opened over this one: its float button is this one's again.
        takeFloatViews();
    }

    private void takeFloatViews() {
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
    }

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
