package com.weldavex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.a.a_2;
import com.weldavex.shoppingguide.adapter.RecGoodsLinearListAdapter;
import com.weldavex.shoppingguide.adapter.holder.RushBuyBannerViewHolder;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.DiscountListPresenterContract;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.ui.fragment.iview.DiscountListView;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * A category's discount list: the page's banners (r=discount/banners with cid,
 * RushBuyBannerViewHolder) above the category's discounted goods (r=discount/goods with discount =
 * the category id) in GoodsListLinearVH rows. No goods shows the empty view; a failure shows the
 * error view, whose button loads again. The host's float button shows once the list is scrolled
 * past its first rows; its to-top part scrolls back and hides it.
 */
public class DiscountListPresenter implements DiscountListPresenterContract {

    /** The float button shows once the last row in view is past this one. */
    private static final int FLOAT_FROM = 3;

    private final DiscountListView view;
    private RecGoodsLinearListAdapter adapter;
    private int position;

    public DiscountListPresenter(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        if (adapter != null) {
            showFloatButton();
        }
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsLinearListAdapter(view.getHostActivity(), false);
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
        View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerGoodsList().scrollToPosition(0);
                view.getExtraRelativeLayout().setVisibility(View.GONE);
            }
        };
        if (view.getExtraSecondLinearLayout() != null) {
            view.getExtraSecondLinearLayout().setOnClickListener(toTop);
        }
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
        String cid = String.valueOf(view.getCategoryId());
        Observable.zip(RushListRequests.banners(view.getHostActivity(), "discount/banners", "cid", cid),
                RushListRequests.goods(view.getHostActivity(), "discount/goods", "discount", cid),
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
                        Logger.debug("DiscountListPresenter_requestData---->" + code + " " + throwable);
                        if (view.getRecyclerGoodsList() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Page statistics of the list, named by the banner that opened it. */
    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            StatAgent.onPageStart("DiscountListFragment_" + view.getBannerTitle());
        } else {
            StatAgent.onPageEnd();
        }
    }

    /** Shows the host's float button (its to-top part) when the list is scrolled past its first rows. */
    private void showFloatButton() {
        RelativeLayout floatButton = view.getExtraRelativeLayout();
        if (floatButton == null) {
            return;
        }
        boolean scrolled = position > FLOAT_FROM;
        floatButton.setVisibility(scrolled ? View.VISIBLE : View.GONE);
        view.getExtraLinearLayout().setVisibility(View.GONE);
        view.getExtraSecondLinearLayout().setVisibility(View.VISIBLE);
    }

    /** Banner pages whose click opens what their banner names. */
    private a_2 bannerCreator(final List<RushBuyBannerBean> banners) {
        return new a_2() {
            @Override
            public Object a() {
                RushBuyBannerViewHolder holder = new RushBuyBannerViewHolder();
                holder.setListener(new RushBuyBannerViewHolder.OnItemClickListener() {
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
