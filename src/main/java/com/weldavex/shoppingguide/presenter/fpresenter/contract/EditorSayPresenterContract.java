package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * The editor-say page's presenter.
 */
public interface EditorSayPresenterContract {

    /** Sets the web view up: progress, title, page errors and the error view's reload button. */
    void init();

    /** Asks the API for the page's address and loads it into the web view. */
    void loadData();

    /** Pull to refresh: loads the page again and ends the refreshing state. */
    void refresh();
}
