package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * The Today picks list's presenter.
 */
public interface NewsArrivalPresenter {

    /** Builds the list: grid, rows, header and footer, float views. */
    void initList();

    /** Loads the picks and the page's banners into the list. */
    void loadData();

    /** The list's item in view is now this position: the float views show it. */
    void setScrollPosition(int position);
}
