package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * A category's discount list. requestData takes the load code: 70004 the first load (with the
 * loading view), 70001 a pull to refresh.
 */
public interface DiscountListPresenterContract {

    void setPosition(int position);

    void initAdapter();

    void requestData(int code);

    void onVisibleChanged(boolean visible);
}
