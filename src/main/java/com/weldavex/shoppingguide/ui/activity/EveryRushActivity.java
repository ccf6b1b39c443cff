package com.weldavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.fragment.every.EveryRushFragment;

/**
 * The every-rush (half price) page: a title bar over {@link EveryRushFragment}, given the title and
 * the banner picture of the banner that led here.
 */
public class EveryRushActivity extends FragmentActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IMAGE = "image";

    public static void start(Context context, String title, String image) {
        Intent intent = new Intent(context, EveryRushActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMAGE, image);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_rush);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String image = getIntent().getStringExtra(EXTRA_IMAGE);
        ((TextView) findViewById(R.id.tv_every_rush_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.every_rush_title) : title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_every_rush_content, EveryRushFragment.newInstance(title, image))
                    .commit();
        }
    }
}
