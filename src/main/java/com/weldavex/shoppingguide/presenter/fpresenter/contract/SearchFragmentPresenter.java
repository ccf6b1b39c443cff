package com.weldavex.shoppingguide.presenter.fpresenter.contract;

import com.weldavex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Fills the search screen: hot words, categories and the stored history, each in its tag group;
 * related words while typing; a search stores its word and opens the results.
 */
public interface SearchFragmentPresenter {

    /** Loads the hot words and categories from the API and the history from the device. */
    void initData();

    /** Wires typing, the related words, the tags, the search icon, the keyboard's search action and the clear row. */
    void initEvents();

    /** Stores the word in the history and opens the results list for it. */
    void search(Goods_Search_Hot_New word);

    /** Shows the history as stored now (the screen is back in front). */
    void refresh();
}
