/*
 * Starts IndexActivity with no pushed category and checks the five bottom-bar labels in order,
 * then the Today strip, whose first tab is the picks page followed by the six categories from the
 * server rule. awaitPages waits for all seven pager pages before the strip is read.
 */
package com.weldavex.shoppingguide.today;

import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first start: IndexActivity against the stand-in shows its five tabs, and the Today tab's
 * strip holds the picks page and the stand-in's categories.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityStartTest {

    @Rule
    public final StandIn server = standIn();

    @Test
    public void showsFiveTabsAndTodayCategoriesFromTheStandIn() throws Exception {
        TodayScreen screen = TodayScreen.start(null).awaitPages();

        LinearLayout bottomBar = (LinearLayout) screen.activity.findViewById(R.id.linear_index_bottom_bar);
        assertEquals(Arrays.asList("今日", "咚咚抢", "9.9", "小编说", "我的"), AppTestSupport.shownTexts(bottomBar));

        CustomTabLayout strip = (CustomTabLayout) screen.activity.findViewById(R.id.custom_smart_text_tab);
        List<String> tabs = new ArrayList<>();
        // Titles are read in strip order, so position 0 must be the picks tab.
        for (int i = 0; i < strip.getTabCount(); i++) {
            tabs.add(strip.getTabView(i).getText().toString());
        }
        assertEquals(Arrays.asList("精选", "Women", "Men", "Food", "Beauty", "Home", "Electronics"), tabs);
    }
}
