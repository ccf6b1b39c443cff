package com.weldavex.shoppingguide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.every.EveryRushFragment;

/**
 * The every-rush (half price) page: a title bar over {@link EveryRushFragment}, given the title and
 * the banner picture of the banner that led here.
 */
public class EveryRushActivity extends BaseHostActivity {

    public static final String EXTRA_IMAGE = "image";

    public EveryRushActivity() {
        super(R.layout.activity_every_rush, R.id.tv_every_rush_title, R.id.frame_every_rush_content);
    }

    public static void start(Context context, String title, String image) {
        launch(context, new Intent(context, EveryRushActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_IMAGE, image));
    }

    @Override
    protected CharSequence getPageTitle() {
        CharSequence title = super.getPageTitle();
        return TextUtils.isEmpty(title) ? getString(R.string.every_rush_title) : title;
    }

    @Override
    protected Fragment createFragment() {
        return EveryRushFragment.newInstance(getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_IMAGE));
    }
}
