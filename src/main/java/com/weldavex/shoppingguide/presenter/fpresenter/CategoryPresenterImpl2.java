package com.weldavex.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.weldavex.shoppingguide.adapter.TodayCategoryGoodsListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.model.response.ResponseGoodsList;
import com.weldavex.shoppingguide.network.ApiService;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenter2;
import com.weldavex.shoppingguide.ui.fragment.contract.CategoryView2;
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
 * Fills a Today category page from the API: r=category/ads for the banner and r=goods/list with the
 * page's category id and the sort bar's order for the goods. The float button views belong to the
 * Today tab and are shared by its pages, so the page in view takes them over on every entry.
 */
public class CategoryPresenterImpl2 implements CategoryPresenter2 {

    private static final String HOST = "http://mapi.guide.example/";
    /** The float button shows once the last item in view is this far down. */
    private static final int FLOAT_SHOW_POSITION = 6;

    private final CategoryView2 view;
    private TodayCategoryGoodsListAdapter adapter;
    /** The last item in view (adapter position). */
    private int scrollPosition = 1;
    private Subscription goodsRequest;
    private Subscription adsRequest;

    public CategoryPresenterImpl2(CategoryView2 view) {
        this.view = view;
    }

    @Override
    public void setScrollPosition(int position) {
        scrollPosition = position;
        RelativeLayout floatBtn = view.getTopRelativeLayout();
        if (floatBtn == null) {
            return;
        }
        view.getTopBottomLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerGoodsList().scrollToPosition(0);
                view.getTopRelativeLayout().setVisibility(View.GONE);
            }
        });
        showFloatCount(false);
        updateFloatBtn();
    }

    @Override
    public void initList() {
        adapter = new TodayCategoryGoodsListAdapter(view.getHostActivity());
        final GridLayoutManager layoutManager = view.getLayoutManager();
        // The banner and the empty row take the whole width; goods take one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == TodayCategoryGoodsListAdapter.TYPE_GOODS ? 1 : layoutManager.getSpanCount();
            }
        });
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (view.getTopRelativeLayout() != null) {
                    showFloatCount(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A layout pass reports (0, 0); only a real scroll of this list moves the float button.
                if ((dx != 0 || dy != 0) && view.getTopRelativeLayout() != null) {
                    scrollPosition = layoutManager.findLastVisibleItemPosition();
                    updateFloatBtn();
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void initOrderView() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadData(final int code) {
        Context context = view.getHostActivity();
        if (code == LOAD_FIRST) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        unsubscribe();
        ApiService api = ApiServiceFactory.create(HOST);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("goods/list"));
        params.put("cid", RequestParamUtil.encodeParam(view.getCategoryLevel2()));
        params.put("sort", RequestParamUtil.encodeParam(String.valueOf(view.getOrderView().getOrder())));
        params.put("page", RequestParamUtil.encodeParam("1"));
        goodsRequest = api.getGoodsList(RequestParamUtil.signParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (response.getStatus() == 0) {
                            showGoods(response.getData(), code);
                        } else {
                            showError(code + " " + response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(code + " " + throwable);
                    }
                });
        Map<String, Object> adParams = new HashMap<>();
        adParams.put("r", RequestParamUtil.encodeParam("category/ads"));
        adParams.put("cid", RequestParamUtil.encodeParam(view.getCategoryLevel2()));
        adsRequest = api.getCategoryAds(RequestParamUtil.signParams(adParams, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Ad_Popularize_Data>>>() {
                    @Override
                    public void call(BaseResponse<List<Ad_Popularize_Data>> response) {
                        // The banner is extra: without ads (or with a failed answer) the goods stand alone.
                        if (response.getStatus() == 0 && view.getRecyclerGoodsList() != null) {
                            adapter.setAds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("CategoryPresenterImpl2_ads--" + view.getCategoryLevel2() + "-->" + throwable);
                    }
                });
    }

    private void showGoods(List<GoodsNormalBean> goods, int code) {
        // The page's view may be gone (unbound) by the time the answer comes.
        if (view.getRecyclerGoodsList() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        adapter.setGoods(goods);
        if (code == LOAD_FIRST) {
            view.getRecyclerGoodsList().scrollToPosition(0);
        }
    }

    private void showError(String reason) {
        Logger.debug("CategoryPresenterImpl2_loadData--" + view.getCategoryLevel2() + "-->" + reason);
        if (view.getRecyclerGoodsList() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    private void unsubscribe() {
        if (goodsRequest != null) {
            goodsRequest.unsubscribe();
        }
        if (adsRequest != null) {
            adsRequest.unsubscribe();
        }
    }

    /** While scrolling the float button counts; when still it offers the way back to the top. */
    private void showFloatCount(boolean scrolling) {
        view.getTopLinearLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getTopBottomLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    /**
     * As on the picks list: the count (goods up to the last in view, over all goods), and the
     * button shown once the last item in view is {@link #FLOAT_SHOW_POSITION} or further down.
     */
    private void updateFloatBtn() {
        int total = adapter == null ? 0 : adapter.getGoodsCount();
        int current = adapter == null ? 0 : Math.max(0, Math.min(total, scrollPosition + 1 - adapter.getHeaderCount()));
        view.getTopTitleView().setText(String.valueOf(current));
        view.getTopSubtitleView().setText("/" + total);
        view.getTopRelativeLayout().setVisibility(adapter != null && scrollPosition >= FLOAT_SHOW_POSITION ? View.VISIBLE : View.GONE);
    }
}
