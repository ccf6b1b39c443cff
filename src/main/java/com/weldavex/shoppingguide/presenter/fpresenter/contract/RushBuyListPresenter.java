package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * A rush-buy round's goods list. loadData takes the load code: 70004 the first load (with the
 * loading view), 70001 a pull to refresh.
 */
public interface RushBuyListPresenter {

    void updateCurrentPosition(int position);

    void prepare();

    void loadData(int code);
}
