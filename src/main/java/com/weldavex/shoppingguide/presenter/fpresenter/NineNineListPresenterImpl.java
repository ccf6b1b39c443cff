/*
 * Gives GoodsGridPresenter the nine-nine list's views and request parameters, choosing the route
 * from the host activity: NineNieActivity searches by keyword, and any other host shows a tag's
 * goods with that tag's banners. prepare must run before loadData, because prepareList creates the
 * adapter that the answers fill. A sort change scrolls to the top and reloads page 1. Banners and
 * goods are requested independently, so one can fail while the other shows.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.model.CommonDoubleElevenBean;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.contract.GoodsListView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills a goods grid from the API in the sort bar's order, page by page: in the nine-nine tab the
 * goods of the list's tag (r=nine/goods) under the tag's banners (r=nine/banner); in NineNieActivity
 * the search results for the keyword (r=nine/search).
 */
public class NineNineListPresenterImpl extends GoodsGridPresenter<GoodsListView> implements NineNineListPresenter {

    /**
     * The banner request still running, kept so the next loadBanners can unsubscribe it and an
     * older answer cannot replace newer banners.
     */
    private Subscription bannerRequest;

    public NineNineListPresenterImpl(GoodsListView view) {
        super(view);
    }

    @Override
    public void updateCurrentPosition(int position) {
        // Passes straight to setPosition, which updates the float count only once prepareList has
        // created the adapter.
        setPosition(position);
    }

    @Override
    public void prepare() {
        // Runs first, because the sort listener and every later load use the adapter, recycler and
        // float views it sets up.
        prepareList();
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                // Scrolled to the top first, because the reload's page 1 replaces every goods row.
                view.getRecyclerView().scrollToPosition(0);
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only LOAD_FIRST hides the error view and shows the loading view; hideLoading hides it
        // again when the answer or failure arrives.
        if (type == LOAD_FIRST) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        if (!isSearch()) {
            // Banners are requested again on each load, except for search results, which have
            // none.
            loadBanners();
        }
        // Each load starts from page 1; further pages are requested from GoodsGridPresenter's
        // scroll handler.
        request(1, type);
    }

    /** NineNieActivity shows search results; the nine-nine tab shows a tag's goods. */
    private boolean isSearch() {
        // Decided by the host activity's class, so the same view code serves both the tab and the
        // search screen.
        return view.getHostActivity() instanceof NineNieActivity;
    }

    @Override
    Map<String, String> pageParams(int pageNo) {
        // The category tag is sent as the keyword when searching; for example search text "x",
        // sort 2 and page 3 give route nine/search with keyword=x, sort=2, page=3.
        return ApiRequests.params(view.getHostActivity(), isSearch() ? "nine/search" : "nine/goods",
                isSearch() ? "keyword" : "tag", view.getCategoryTag(),
                "sort", String.valueOf(view.getOrderView().getOrder()), "page", String.valueOf(pageNo));
    }

    private void loadBanners() {
        // Cancels a banner request still running, so only the latest answer reaches the adapter.
        if (bannerRequest != null) {
            bannerRequest.unsubscribe();
        }
        bannerRequest = ApiRequests.api()
                .getNineNineBanners(ApiRequests.params(view.getHostActivity(), "nine/banner", "tag", view.getCategoryTag()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<CommonDoubleElevenBean>>>() {
                    @Override
                    public void call(BaseResponse<List<CommonDoubleElevenBean>> response) {
                        // A non-zero status is ignored, and the banners keep what they already
                        // show.
                        if (response.getStatus() == 0) {
                            adapter.setBanners(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The banners keep what they show; the goods tell of the failure.
                        Logger.debug("NineNineListPresenterImpl_banner-->" + throwable);
                    }
                });
    }

    @Override
    void reload() {
        // The error view's reload button starts over from page 1 with the loading view, like the
        // first load.
        loadData(LOAD_FIRST);
    }

    @Override
    void hideLoading() {
        // Called by GoodsGridPresenter on every answer, success or failure.
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    @Override
    void onEmpty() {
        // Reached only when page 1 comes back with no goods.
        view.onEmpty();
    }

    @Override
    RelativeLayout floatButton() {
        // The view's getter is called each time, so the float views are looked up anew on every
        // use rather than held here.
        return view.getFloatBtnLayout();
    }

    @Override
    LinearLayout toTopLayout() {
        return view.getFloatToTopLayout();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeToLoadLayout();
    }

    @Override
    LinearLayout errorLayout() {
        return view.getErrorReloadLayout();
    }
}
