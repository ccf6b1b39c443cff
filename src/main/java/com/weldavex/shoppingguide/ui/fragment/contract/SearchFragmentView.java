package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search screen as its presenter sees it. View getters return null once the views are unbound.
 */
public interface SearchFragmentView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getKeywordEditText();

    /** The typed keyword, trimmed; "" when the views are unbound. */
    String getKeyword();

    /** Searches a keyword; an empty one does nothing. */
    void performSearch(String keyword);

    LinearLayout getSearchIconLayout();

    /** The "search for" row above the related words, showing the typed keyword. */
    LinearLayout getSearchTvBackLayout();

    TextView getSearchKeywordView();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    LinearLayout getHotListLayout();

    TagFlowLayout getHotTagLayout();

    LinearLayout getCategoryListLayout();

    TagFlowLayout getCategoryTagLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();
}
