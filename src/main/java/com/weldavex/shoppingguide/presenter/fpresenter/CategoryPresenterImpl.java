package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.shoppingguide.adapter.NineNineGoodsListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.response.ResponseGoodsList;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.CategoryView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills a category's goods grid from the API (r=nine/category with the category id), page by page.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private static final String HOST = "http://mapi.guide.example/";
    private static final int PAGE_SIZE = 20;

    private final CategoryView view;
    private NineNineGoodsListAdapter adapter;
    private GoodsGridScroller scroller;
    private int currentPosition = 1;
    private int page = 1;
    private boolean hasMore;
    private Subscription goodsRequest;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
        currentPosition = position;
        if (scroller != null) {
            scroller.showPosition(position);
        }
    }

    @Override
    public void refresh() {
        if (adapter == null) {
            prepare();
        }
        request(1);
    }

    private void prepare() {
        adapter = new NineNineGoodsListAdapter(view.getHostActivity());
        scroller = new GoodsGridScroller(view.getRecyclerView(), view.getLayoutManager(), adapter) {
            @Override
            RelativeLayout floatButton() {
                return view.getErrorRootLayout();
            }

            @Override
            LinearLayout countLayout() {
                return view.getHeaderLayout();
            }

            @Override
            LinearLayout toTopLayout() {
                return view.getBottomLayout();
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
                    request(page + 1);
                }
            }
        };
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorLinearLayout().setVisibility(View.GONE);
                request(1);
            }
        });
        scroller.showPosition(currentPosition);
    }

    private void request(final int pageNo) {
        if (goodsRequest != null) {
            goodsRequest.unsubscribe();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("nine/category"));
        params.put("cid", RequestParamUtil.encodeParam(view.getCategoryTag()));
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
                            showError(pageNo, response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goodsRequest = null;
                        showError(pageNo, String.valueOf(throwable));
                    }
                });
    }

    private void showGoods(int pageNo, List<GoodsNormalBean> goods) {
        view.getErrorLinearLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        page = pageNo;
        hasMore = goods != null && goods.size() >= PAGE_SIZE;
        if (pageNo == 1) {
            adapter.setGoods(goods);
        } else {
            adapter.addGoods(goods);
        }
    }

    private void showError(int pageNo, String message) {
        Logger.debug("CategoryPresenterImpl_error-->" + message);
        view.getSwipeLayout().setRefreshing(false);
        // A further page that fails is asked for again at the next scroll to the end.
        if (pageNo == 1) {
            view.getErrorLinearLayout().setVisibility(View.VISIBLE);
        }
    }
}
