package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.shoppingguide.adapter.NineNineGoodsListAdapter;
import com.weldavex.shoppingguide.model.CommonDoubleElevenBean;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.model.response.ResponseGoodsList;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.contract.GoodsListView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.HashMap;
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
public class NineNineListPresenterImpl implements NineNineListPresenter {

    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;
    private static final int LOAD_MORE = 70003;
    private static final String HOST = "http://mapi.guide.example/";
    private static final int PAGE_SIZE = 20;

    private final GoodsListView view;
    private NineNineGoodsListAdapter adapter;
    private GoodsGridScroller scroller;
    private int currentPosition = 1;
    private int page = 1;
    private boolean hasMore;
    private Subscription goodsRequest;
    private Subscription bannerRequest;

    public NineNineListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void updateCurrentPosition(int position) {
        currentPosition = position;
        if (scroller != null) {
            scroller.showPosition(position);
        }
    }

    @Override
    public void prepare() {
        adapter = new NineNineGoodsListAdapter(view.getHostActivity());
        scroller = new GoodsGridScroller(view.getRecyclerView(), view.getLayoutManager(), adapter) {
            @Override
            RelativeLayout floatButton() {
                return view.getEmptyLayout();
            }

            @Override
            LinearLayout countLayout() {
                return view.getHeaderLayout();
            }

            @Override
            LinearLayout toTopLayout() {
                return view.getTopLayout();
            }

            @Override
            TextView currentText() {
                return view.getTitleView();
            }

            @Override
            TextView totalText() {
                return view.getSubtitleView();
            }

            @Override
            void onEndReached() {
                if (hasMore && goodsRequest == null) {
                    loadPage(page + 1, LOAD_MORE);
                }
            }
        };
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                view.getRecyclerView().scrollToPosition(0);
                loadData(LOAD_FIRST);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LOAD_FIRST);
            }
        });
        scroller.showPosition(currentPosition);
    }

    @Override
    public void loadData(int type) {
        if (type == LOAD_FIRST) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        if (!isSearch()) {
            loadBanners();
        }
        loadPage(1, type);
    }

    /** NineNieActivity shows search results; the nine-nine tab shows a tag's goods. */
    private boolean isSearch() {
        return view.getHostActivity() instanceof NineNieActivity;
    }

    private void loadPage(final int pageNo, final int type) {
        if (goodsRequest != null) {
            goodsRequest.unsubscribe();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam(isSearch() ? "nine/search" : "nine/goods"));
        params.put(isSearch() ? "keyword" : "tag", RequestParamUtil.encodeParam(view.getCategoryTag()));
        params.put("sort", RequestParamUtil.encodeParam(String.valueOf(view.getOrderView().getOrder())));
        params.put("page", RequestParamUtil.encodeParam(String.valueOf(pageNo)));
        goodsRequest = ApiServiceFactory.create(HOST)
                .getGoodsList(RequestParamUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        goodsRequest = null;
                        if (response.getStatus() == 0) {
                            showGoods(pageNo, response.getData());
                        } else {
                            showError(pageNo, type + " " + response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goodsRequest = null;
                        showError(pageNo, type + " " + throwable);
                    }
                });
    }

    private void loadBanners() {
        if (bannerRequest != null) {
            bannerRequest.unsubscribe();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("nine/banner"));
        params.put("tag", RequestParamUtil.encodeParam(view.getCategoryTag()));
        bannerRequest = ApiServiceFactory.create(HOST)
                .getNineNineBanners(RequestParamUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<CommonDoubleElevenBean>>>() {
                    @Override
                    public void call(BaseResponse<List<CommonDoubleElevenBean>> response) {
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

    private void showGoods(int pageNo, List<GoodsNormalBean> goods) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        page = pageNo;
        hasMore = goods != null && goods.size() >= PAGE_SIZE;
        if (pageNo == 1) {
            adapter.setGoods(goods);
            if (adapter.getGoodsCount() == 0) {
                view.onEmpty();
            }
        } else {
            adapter.addGoods(goods);
        }
    }

    private void showError(int pageNo, String message) {
        Logger.debug("NineNineListPresenterImpl_error-->" + message);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // A further page that fails is asked for again at the next scroll to the end.
        if (pageNo == 1) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
