package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.weldavex.shoppingguide.adapter.holder.DdqBannerViewHolder;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.iview.IndexDdqListView;

import java.util.List;

import rx.Observable;

/**
 * One round's page of the timed-rush tab: the tab's banners (r=ddq/banners, DdqBannerViewHolder)
 * above the round's goods (r=ddq/goods with round), in GoodsListLinearVH rows for a round under way
 * and ForecastGoodsListLinearVH rows for a round to come. No goods shows the empty view; a failure
 * shows the error view, whose button loads again.
 */
public class IndexDdqListPresenter extends BannerGoodsListPresenter<IndexDdqListView> implements IndexDdqListPresenterContract {

    /** The last row in view, for the float count (this page has no float button). */
    private int position;

    public IndexDdqListPresenter(IndexDdqListView view) {
        super(view);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void initAdapter() {
        setUpList(view.getRushBuyRound().isComing());
    }

    @Override
    Observable<List<RushBuyBannerBean>> banners() {
        return ApiRequests.banners(view.getHostActivity(), "ddq/banners");
    }

    @Override
    Observable<List<GoodsNormalBean>> goods() {
        return ApiRequests.goods(view.getHostActivity(), "ddq/goods", "round", view.getRushBuyRound().getRound());
    }

    @Override
    CBViewHolderCreator bannerCreator(final List<RushBuyBannerBean> banners) {
        return new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                DdqBannerViewHolder holder = new DdqBannerViewHolder();
                holder.setListener(new DdqBannerViewHolder.OnItemClickListener() {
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
