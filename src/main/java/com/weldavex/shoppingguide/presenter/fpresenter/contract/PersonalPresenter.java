package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * The personal tab's presenter.
 */
public interface PersonalPresenter {

    /** Version names of the old and pro rows, the cache size, and whether newer versions exist. */
    void initData();

    /** The page is shown again: refreshes the cache size. */
    void onPageVisible();

    /** Empties the app's cache folder and shows the new size. */
    void clearCache();

    /** Sends the app's share text through the share chooser. */
    void share();

    /** Checks the old app's newest version; downloads it when newer. */
    void updateOldVersion();

    /** Checks the pro app's newest version; downloads it when newer. */
    void updateProVersion();

    /** Opens a trade page: 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale. */
    void toTradePage(int code);

    /** Opens a personal page: 20005 footprints, 20006 suggestion, 20007 service, 20008 about us. */
    void toPersonalPage(int code);
}
