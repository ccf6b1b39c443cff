/*
 * Drives SearchActivity under Robolectric against the server rule, opening it from the intent
 * SearchActivity.start sends and waiting until its hot and category tag groups have adapters.
 * Tests type or pick words, then check the history read back through
 * Goods_Search_Hot_New.findHistory, the NineNieActivity intents the screen starts, and which
 * sections are shown. Result pages are built from the captured intents, and their decor views are
 * searched for goods names to show that the keyword or category filters the list. Before the
 * history tags are read again, each test cycles the controller through pause().resume().
 */
package com.weldavex.shoppingguide.search;

import static com.weldavex.shoppingguide.AppTestSupport.shownTexts;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static com.weldavex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.activity.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Rule
    public final StandIn server = standIn();
    /**
     * The application is shared by SearchActivity.start, the history store and the queue of
     * started activities that the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    /** Opens the screen from the intent that SearchActivity.start sends, once its groups have loaded. */
    private void open() throws InterruptedException {
        SearchActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Building from the captured intent rather than a bare one means whatever start puts into
        // it reaches the screen.
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        activity = controller.get();
        // The last test opens the screen with the hot words failing, so both adapters must be set
        // even then.
        waitFor(() -> tagLayout(R.id.flowlayout_search_hot).getAdapter() != null
                && tagLayout(R.id.flowlayout_search_category).getAdapter() != null);
    }

    private List<String> tags(int id) {
        return shownTexts(activity.findViewById(id));
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private EditText edit() {
        return (EditText) activity.findViewById(R.id.edt_search_keyword);
    }

    private TagFlowLayout tagLayout(int id) {
        return (TagFlowLayout) activity.findViewById(id);
    }

    /**
     * The position is the tag's place among the flow layout's children, which is its place in the
     * shown list.
     */
    private void clickTag(int layout, int position) {
        tagLayout(layout).getChildAt(position).performClick();
    }

    /**
     * Names come in the order findHistory returns them, which the tests expect to be newest first.
     */
    private List<String> history() {
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New word : Goods_Search_Hot_New.findHistory(app)) {
            names.add(word.getName());
        }
        return names;
    }

    @Test
    public void searchStoresTheWordAndOpensItsResults() throws Exception {
        open();
        assertEquals(Arrays.asList("dress", "shoes", "tea", "cream", "mug", "cable"), tags(R.id.flowlayout_search_hot));
        // Category index 2 is "Food", which the test clicks further down.
        assertEquals(Arrays.asList("Women", "Men", "Food", "Beauty", "Home", "Electronics"), tags(R.id.flowlayout_search_category));
        assertFalse("no history yet", shown(R.id.linear_history_list));

        edit().setText("dress");
        // One click both stores the word and starts the results screen.
        activity.findViewById(R.id.linear_right_icon_search).performClick();

        assertEquals(Arrays.asList("dress"), history());
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), results.getComponent().getClassName());
        View nine = Robolectric.buildActivity(NineNieActivity.class, results).setup().get().getWindow().getDecorView();
        waitFor(() -> shownTexts(nine).contains("Summer dress"));
        // The T-shirt being absent shows the results are filtered by the keyword.
        assertFalse(shownTexts(nine).contains("Cotton T-shirt"));

        // After the cycle the history section is shown and the related-words panel stays hidden.
        controller.pause().resume();
        assertTrue(shown(R.id.linear_history_list));
        assertFalse(shown(R.id.layout_search_word_relative));
        assertEquals(Arrays.asList("dress"), tags(R.id.flowlayout_search_history));

        // Category tags start NineNieActivity as well; the "Food" page must show its tea and not
        // the dress.
        clickTag(R.id.flowlayout_search_category, 2);
        Intent category = shadowOf(app).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), category.getComponent().getClassName());
        View food = Robolectric.buildActivity(NineNieActivity.class, category).setup().get().getWindow().getDecorView();
        waitFor(() -> shownTexts(food).contains("Green tea"));
        assertFalse(shownTexts(food).contains("Summer dress"));
    }

    @Test
    public void typingShowsRelatedWordsThatSearchWhenPicked() throws Exception {
        open();
        ListView list = (ListView) activity.findViewById(R.id.list_relative_search_word);
        // The panel and the keyword row appear without waiting, while the suggestion list fills
        // later. All three expected words contain "sh" in lower case, so the match ignores case.
        edit().setText("SH");
        assertTrue(shown(R.id.layout_search_word_relative));
        assertEquals(Arrays.asList("Search for:", "SH"), tags(R.id.linear_search_keyword_tv_bac));
        waitFor(() -> list.getAdapter().getCount() > 0);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add((String) list.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("Cotton T-shirt", "Running shoes", "Shampoo"), words);

        // Position 2 is "Shampoo", which becomes the only history entry and starts the results
        // screen.
        list.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList("Shampoo"), history());
        assertEquals(NineNieActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        edit().setText("");
        assertFalse(shown(R.id.layout_search_word_relative));
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstAndClears() throws Exception {
        open();
        // Hot tags 0 and 2 are "dress" and "tea"; newest first gives tea, dress.
        clickTag(R.id.flowlayout_search_hot, 0);
        clickTag(R.id.flowlayout_search_hot, 2);
        controller.pause().resume();
        assertEquals(Arrays.asList("tea", "dress"), tags(R.id.flowlayout_search_history));

        // History position 1 is "dress"; searching it again moves it to the front without making a
        // second entry.
        clickTag(R.id.flowlayout_search_history, 1);
        controller.pause().resume();
        assertEquals(Arrays.asList("dress", "tea"), tags(R.id.flowlayout_search_history));

        activity.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(shown(R.id.linear_history_list));
        assertTrue(history().isEmpty());
    }

    @Test
    public void emptyKeywordDoesNothingAndBackCloses() throws Exception {
        open();
        // Emptying the queue leaves only what the blank keyword might start, so the null check
        // below covers both search paths.
        shadowOf(app).clearNextStartedActivities();
        // Three spaces count as an empty keyword: neither the icon nor the IME search action
        // starts a screen or stores a word.
        edit().setText("   ");
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(history().isEmpty());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedHotWordsHideTheirGroupOnly() throws Exception {
        // Only the hot-words call fails; the category group must still be shown.
        server.fail("search/hot");
        open();
        assertFalse(shown(R.id.linear_hot_list));
        assertTrue(shown(R.id.linear_category_list));
    }
}
