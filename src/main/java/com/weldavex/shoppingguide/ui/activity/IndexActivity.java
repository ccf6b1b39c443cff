/*
 * All five tab fragments are built up front, and the pager keeps them all alive. The bottom bar
 * and the pager stay in step both ways: a bar click moves the pager, and each page change
 * recolours the bar. A pushed category id is written to PushCidPrefs, and the static hasPushPage
 * flag tells the Today tab a push is waiting. A key press goes first to a static handler of the
 * current tab's fragment class, and reaches the activity only when that handler returns false.
 */
package com.weldavex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.common.prefs.PushCidPrefs;
import com.weldavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.weldavex.shoppingguide.ui.widget.HackyViewPager;

/**
 * The launcher: five tabs (today, timed rush, nine-nine, editor says, personal) in a pager with a
 * bottom bar. Back goes to the current tab first and leaves only when the tab does not consume it.
 * A start intent with a pushed category id (extra {@link #EXTRA_PUSH_CID}) opens that category on
 * the Today tab once its categories have loaded.
 */
public class IndexActivity extends FragmentActivity {

    public static final String EXTRA_PUSH_CID = "push_cid";
    /** A pushed category waits to be shown on the Today tab. */
    public static boolean hasPushPage = false;

    private HackyViewPager viewPager;
    private LinearLayout bottomBar;
    /**
     * Each index is a pager position and also the matching bottom bar child: 0 today, 1 rush, 2
     * nine-nine, 3 editor says, 4 personal.
     */
    private final Fragment[] tabs = new Fragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        // The flag is set on every create, so a launch without the extra clears a flag left over
        // from an earlier push.
        hasPushPage = !TextUtils.isEmpty(pushCid);
        if (hasPushPage) {
            // The cid is kept in preferences under the application context instead of being handed
            // to the Today tab directly.
            PushCidPrefs.setPushCid(getApplicationContext(), pushCid);
        }
        tabs[0] = IndexTodayNewsFragment.newInstance("today");
        tabs[1] = IndexDdqFragment.newInstance("ddq");
        tabs[2] = IndexNineNineFragment.newInstance("nine");
        tabs[3] = new IndexEditorSayFragment();
        tabs[4] = IndexPersonalFragment.newInstance("personal");
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        // A limit of 4 with five pages keeps every tab in memory, so switching tabs does not tear
        // down and rebuild their views.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position that has no fragment yet;
                // after recreation it reuses the fragments the manager restored.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        bottomBar = (LinearLayout) findViewById(R.id.linear_index_bottom_bar);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // Child i of the bar selects page i, and false jumps to the page without a smooth
            // scroll.
            final int page = i;
            bottomBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page change listener then updates the bar, so clicks and swipes share
                    // one path.
                    viewPager.setCurrentItem(page, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener fires only on page changes, so the first tab is marked by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // Every bar child is cast to TextView, and both its selected state and its colour
            // change.
            TextView tab = (TextView) bottomBar.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.tab_selected : R.color.tab_normal));
        }
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Tab 3 (editor says) has no handler and takes the default case.
        switch (viewPager.getCurrentItem()) {
            case 0:
                consumed = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                consumed = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                consumed = IndexNineNineFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                consumed = false;
                break;
        }
        // For example, on tab 1 a true from isNotBackKey stops the key here; a false lets
        // super.onKeyDown handle it, which for back closes the activity.
        return consumed || super.onKeyDown(keyCode, event);
    }
}
