package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Fills a {@link com.weldavex.shoppingguide.ui.fragment.contract.GoodsListView}.
 */
public interface NineNineListPresenter {

    /** Sets the list's current position (its last visible item) and shows it on the float count. */
    void updateCurrentPosition(int position);

    /** Sets the list up: adapter, sort bar, scrolling, float button and reload button. */
    void prepare();

    /** Loads the first page: 70002 with the loading view, 70001 as a pull-to-refresh. */
    void loadData(int type);
}
