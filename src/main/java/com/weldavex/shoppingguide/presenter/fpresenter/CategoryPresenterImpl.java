/*
 * Fills a category's goods grid page by page. GoodsGridPresenter does the requesting, and this
 * class supplies it with the signed params for each page and with the view's float button, to-top,
 * swipe and error layouts. Both refresh and reload ask for page 1 as a first load.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.CategoryView;

import java.util.Map;

/**
 * Fills a category's goods grid from the API (r=nine/category with the category id), page by page.
 */
public class CategoryPresenterImpl extends GoodsGridPresenter<CategoryView> implements CategoryPresenter {

    public CategoryPresenterImpl(CategoryView view) {
        super(view);
    }

    @Override
    public void updateCurrentPosition(int position) {
        setPosition(position);
    }

    @Override
    public void refresh() {
        // prepareList runs only while the adapter is still null, so later refreshes skip it.
        if (adapter == null) {
            prepareList();
        }
        request(1, LOAD_FIRST);
    }

    @Override
    void reload() {
        // The error view is hidden before the retry, so only a new failure shows it again.
        view.getErrorLinearLayout().setVisibility(View.GONE);
        request(1, LOAD_FIRST);
    }

    @Override
    Map<String, String> pageParams(int pageNo) {
        // For example, category tag "12" and page 3 give r=nine/category, cid=12 and page=3, each
        // encoded and then signed by ApiRequests.params.
        return ApiRequests.params(view.getHostActivity(), "nine/category", "cid", view.getCategoryTag(), "page", String.valueOf(pageNo));
    }

    @Override
    RelativeLayout floatButton() {
        return view.getFloatBtnLayout();
    }

    @Override
    LinearLayout toTopLayout() {
        return view.getFloatToTopLayout();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeLayout();
    }

    @Override
    LinearLayout errorLayout() {
        return view.getErrorLinearLayout();
    }
}
