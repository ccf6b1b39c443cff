package com.weldavex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.weldavex.shoppingguide.adapter.holder.RushBuyBannerViewHolder;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.DiscountListPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.iview.DiscountListView;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

import rx.Observable;

/**
 * A category's discount list: the page's banners (r=discount/banners with cid,
 * RushBuyBannerViewHolder) above the category's discounted goods (r=discount/goods with discount =
 * the category id) in GoodsListLinearVH rows. No goods shows the empty view; a failure shows the
 * error view, whose button loads again. The host's float button shows once the list is scrolled
 * past its first rows; its to-top part scrolls back and hides it.
 */
public class DiscountListPresenter extends BannerGoodsListPresenter<DiscountListView> implements DiscountListPresenterContract {

    /** The float button shows once the last row in view is past this one. */
    private static final int FLOAT_FROM = 3;

    private int position;

    public DiscountListPresenter(DiscountListView view) {
        super(view);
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
        setUpList(false);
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
    }

    @Override
    Observable<List<RushBuyBannerBean>> banners() {
        return ApiRequests.banners(view.getHostActivity(), "discount/banners", "cid", String.valueOf(view.getCategoryId()));
    }

    @Override
    Observable<List<GoodsNormalBean>> goods() {
        return ApiRequests.goods(view.getHostActivity(), "discount/goods", "discount", String.valueOf(view.getCategoryId()));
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

    @Override
    CBViewHolderCreator bannerCreator(final List<RushBuyBannerBean> banners) {
        return new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                RushBuyBannerViewHolder holder = new RushBuyBannerViewHolder();
                holder.setListener(new RushBuyBannerViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        open(banners.get(position));
                    }
                });
                return holder;
            }
        };
    }
}
