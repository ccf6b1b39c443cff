package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.weldavex.shoppingguide.adapter.RecGoodsLinearListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A rush-buy round's goods list: the goods of the indicator's round (r=ddq/goods with round = the
 * indicator's value) in GoodsListLinearVH rows. No goods shows the empty view; a failure shows the
 * error view, whose button loads again.
 */
public class RushBuyGoodsListPresenterImpl implements RushBuyListPresenter {

    private final RushBuyListView view;
    private RecGoodsLinearListAdapter adapter;
    /** The last row in view, for the float count (this list has no float button). */
    private int currentPosition;

    public RushBuyGoodsListPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    @Override
    public void updateCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void prepare() {
        adapter = new RecGoodsLinearListAdapter(view.getHostActivity(), false);
        view.getRecyclerView().setAdapter(adapter);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(final int code) {
        if (code == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiRequests.goods(view.getHostActivity(), "ddq/goods", "round", view.getIndicator().getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsNormalBean>>() {
                    @Override
                    public void call(List<GoodsNormalBean> goods) {
                        // The list's view may be gone by the time the answer comes.
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        adapter.setData(null, null, goods);
                        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("RushBuyGoodsListPresenterImpl_loadData---->" + code + " " + throwable);
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
