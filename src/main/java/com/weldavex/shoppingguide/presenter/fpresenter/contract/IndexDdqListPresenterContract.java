package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * One round's goods list on the timed-rush tab. requestData takes the load code: 70004 the first
 * load (with the loading view), 70001 a pull to refresh.
 */
public interface IndexDdqListPresenterContract {

    void setPosition(int position);

    void initAdapter();

    void requestData(int code);
}
