package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Fills a Today category page: the goods of its category, sorted as its sort bar says, with the
 * category's ads above them.
 */
public interface CategoryPresenter2 {

    /** Code of the first load, which shows the loading view. */
    int LOAD_FIRST = 70002;
    /** Code of a pull to refresh. */
    int LOAD_REFRESH = 70001;

    /** The last item in view (adapter position); updates the Today tab's float button for this list. */
    void setScrollPosition(int position);

    /** Builds the list: adapter, column spans, scroll listener, the error view's retry. */
    void initList();

    /** Reloads the goods in a new order whenever the sort bar changes. */
    void initOrderView();

    /** Loads the ads and the first page of goods; see {@link #LOAD_FIRST}, {@link #LOAD_REFRESH}. */
    void loadData(int code);
}
