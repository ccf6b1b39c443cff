package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * Fills a {@link com.weldavex.shoppingguide.ui.fragment.contract.CategoryView}.
 */
public interface CategoryPresenter {

    /** Sets the list's current position (its last visible item) and shows it on the float count. */
    void updateCurrentPosition(int position);

    /** Sets the list up on the first call, then loads the category's first page again. */
    void refresh();
}
