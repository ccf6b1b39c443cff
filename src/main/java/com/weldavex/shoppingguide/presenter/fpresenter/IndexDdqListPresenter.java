package com.weldavex.shoppingguide.presenter.fpresenter;

import android.util.Pair;
import android.view.View;

import com.bigkoo.convenientbanner.a.a_2;
import com.weldavex.shoppingguide.adapter.RecGoodsLinearListAdapter;
import com.weldavex.shoppingguide.adapter.holder.DdqBannerViewHolder;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenterContract;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.ui.fragment.iview.IndexDdqListView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * One round's page of the timed-rush tab: the tab's banners (r=ddq/banners, DdqBannerViewHolder)
 * above the round's goods (r=ddq/goods with round), in GoodsListLinearVH rows for a round under way
 * and ForecastGoodsListLinearVH rows for a round to come. No goods shows the empty view; a failure
 * shows the error view, whose button loads again.
 */
public class IndexDdqListPresenter implements IndexDdqListPresenterContract {

    private final IndexDdqListView view;
    private RecGoodsLinearListAdapter adapter;
    /** The last row in view, for the float count (this page has no float button). */
    private int position;

    public IndexDdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsLinearListAdapter(view.getHostActivity(), view.getRushBuyRound().isComing());
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70004);
            }
        });
    }

    @Override
    public void requestData(final int code) {
        if (code == 70004) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        String round = view.getRushBuyRound().getRound();
        Observable.zip(RushListRequests.banners(view.getHostActivity(), "ddq/banners", null, null),
                RushListRequests.goods(view.getHostActivity(), "ddq/goods", "round", round),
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
                        // The page's view may be gone by the time the answer comes.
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
                        Logger.debug("IndexDdqListPresenter_requestData---->" + code + " " + throwable);
                        if (view.getRecyclerGoodsList() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Banner pages whose click opens what their banner names. */
    private a_2 bannerCreator(final List<RushBuyBannerBean> banners) {
        return new a_2() {
            @Override
            public Object a() {
                DdqBannerViewHolder holder = new DdqBannerViewHolder();
                holder.setListener(new DdqBannerViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        RushBuyBannerBean banner = banners.get(position);
                        PageRouter.open(view.getHostActivity(), banner.getJump_type(), banner.getJump_value(),
                                banner.getTitle(), banner.getUrl());
                    }
                });
                return holder;
            }
        };
    }
}
