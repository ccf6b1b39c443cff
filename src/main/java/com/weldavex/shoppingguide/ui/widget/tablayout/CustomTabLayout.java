/*
 * Fills a horizontal strip inside the scroll view with one text tab per indicator. A tap on a tab
 * moves the pager to that page. The pager's page changes come back through select, which restyles
 * every tab and scrolls the chosen one toward the middle; setTabTextSize restyles through the same
 * path. Binding again rebuilds the tabs for the new pager.
 */
package com.weldavex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling strip of tabs bound to a ViewPager: tab i selects page i, and the selected page's tab
 * is drawn in the selected colour and size.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int NORMAL_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int SELECTED_COLOR = Color.rgb(0xF5, 0x4A, 0x3C);

    private final LinearLayout strip;
    private final List<TextView> tabs = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Sizes are in sp, and both are 14 until setTabTextSize is called.
     */
    private float normalSize = 14;
    private float selectedSize = 14;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per indicator and binds them to the pager. */
    public void setViewPager(final ViewPager pager, List<TabIndicator> indicators) {
        viewPager = pager;
        strip.removeAllViews();
        tabs.clear();
        for (int i = 0; i < indicators.size(); i++) {
            TabIndicator indicator = indicators.get(i);
            TextView tab = new TextView(getContext());
            String subTitle = indicator.getSubTitle();
            // A null subtitle gives a one-line tab; otherwise the subtitle goes on a second line.
            tab.setText(subTitle == null ? indicator.getTitle() : indicator.getTitle() + "\n" + subTitle);
            tab.setGravity(Gravity.CENTER);
            // 12 dp of padding on each side, converted to pixels.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page, true);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Listeners added by earlier bindings stay on their pagers, so this check stops
                // them from restyling the tabs once another pager is bound.
                if (viewPager == pager) {
                    select(position);
                }
            }
        });
        // Styles the tabs for the pager's current page right away, since no page change has
        // happened yet.
        select(pager.getCurrentItem());
    }

    /** Text sizes in sp of the normal and the selected tab. */
    public void setTabTextSize(float normal, float selected) {
        normalSize = normal;
        selectedSize = selected;
        if (viewPager != null) {
            select(viewPager.getCurrentItem());
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TextView getTabView(int position) {
        return tabs.get(position);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : normalSize);
        }
        // An index outside the tabs, such as 0 when there are no tabs, leaves every tab unselected
        // and skips the scroll.
        if (position >= 0 && position < tabs.size()) {
            // Scrolls so the tab's left edge sits at the middle of the visible area. For example,
            // a tab at 600 in a 720-wide view scrolls to 240, and tabs near the start clamp to 0.
            smoothScrollTo(Math.max(0, tabs.get(position).getLeft() - getWidth() / 2), 0);
        }
    }
}
