package com.weldavex.shoppingguide.presenter.fpresenter.contract;

/**
 * The timed-rush tab's presenter: loads the rounds into the tab's pager and strip.
 */
public interface DdqPresenterContract {

    void loadData();

    void onPageSelected(int position, String value);
}
