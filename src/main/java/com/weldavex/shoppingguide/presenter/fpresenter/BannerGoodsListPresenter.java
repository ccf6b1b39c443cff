package com.weldavex.shoppingguide.presenter.fpresenter;

import android.util.Pair;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.weldavex.shoppingguide.adapter.RecGoodsLinearListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.ui.fragment.iview.BannerGoodsListView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * A goods list under banners: the page's banners above its goods, both asked for at once. No goods
 * shows the empty view; a failure shows the error view, whose button loads again. requestData takes
 * the load code: 70004 the first load (with the loading view), 70001 a pull to refresh.
 */
abstract class BannerGoodsListPresenter<V extends BannerGoodsListView> {

    final V view;
    RecGoodsLinearListAdapter adapter;

    BannerGoodsListPresenter(V view) {
        this.view = view;
    }

    abstract Observable<List<RushBuyBannerBean>> banners();

    abstract Observable<List<GoodsNormalBean>> goods();

    /** Banner pages of the list's own holder, whose click opens what their banner names. */
    abstract CBViewHolderCreator bannerCreator(List<RushBuyBannerBean> banners);

    /** Sets the adapter on the list (forecast rows for goods to come) and the reload button. */
    void setUpList(boolean coming) {
        adapter = new RecGoodsLinearListAdapter(view.getHostActivity(), coming);
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70004);
            }
        });
    }

    public void requestData(final int code) {
        if (code == 70004) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        Observable.zip(banners(), goods(),
                new Func2<List<RushBuyBannerBean>, List<GoodsNormalBean>, Pair<List<RushBuyBannerBean>, List<GoodsNormalBean>>>() {
                    @Override
                    public Pair<List<RushBuyBannerBean>, List<GoodsNormalBean>> call(List<RushBuyBannerBean> banners, List<GoodsNormalBean> goods) {
                        return Pair.create(banners, goods);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<RushBuyBannerBean>, List<GoodsNormalBean>>>() {
                    @Override
                    public void call(Pair<List<RushBuyBannerBean>, List<GoodsNormalBean>> page) {
                        // The list's view may be gone by the time the answer comes.
                        if (view.getRecyclerGoodsList() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        adapter.setData(bannerCreator(page.first), page.first, page.second);
                        view.getRelativeEmptyBase().setVisibility(page.second.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug(BannerGoodsListPresenter.this.getClass().getSimpleName() + "_requestData---->" + code + " " + throwable);
                        if (view.getRecyclerGoodsList() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Opens what a banner names. */
    void open(RushBuyBannerBean banner) {
        PageRouter.open(view.getHostActivity(), banner.getJump_type(), banner.getJump_value(), banner.getTitle(), banner.getUrl());
    }
}
