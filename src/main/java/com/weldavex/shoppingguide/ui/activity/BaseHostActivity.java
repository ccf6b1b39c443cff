package com.weldavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * A small page that hosts one fragment: it shows its layout with the title in its title view (none
 * when the title view id is 0) and adds the fragment to its content frame once; a recreated page
 * keeps the fragment it had. The fragment counts as shown while the page is in front: it gets its
 * visibility hint when the page resumes and loses it when the page pauses.
 */
public abstract class BaseHostActivity extends FragmentActivity {

    public static final String EXTRA_TITLE = "title";

    private final int layoutId;
    private final int titleId;
    private final int contentId;

    protected BaseHostActivity(int layoutId, int titleId, int contentId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.contentId = contentId;
    }

    /** Opens the page of the intent; started from outside an activity it opens in a new task. */
    protected static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        if (titleId != 0) {
            ((TextView) findViewById(titleId)).setText(getPageTitle());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(contentId, createFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().findFragmentById(contentId).setUserVisibleHint(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().findFragmentById(contentId).setUserVisibleHint(false);
    }

    /** The title to show: the start intent's title. */
    protected CharSequence getPageTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    /** The fragment the page hosts. */
    protected abstract Fragment createFragment();
}
