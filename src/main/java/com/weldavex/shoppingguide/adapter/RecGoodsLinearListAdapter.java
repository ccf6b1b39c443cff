/*
 * Lays out a RecyclerView of linear goods rows, topped by at most one banner row. setData stores
 * the banner page creator, the banners and the goods together. The banner row exists only when
 * both a creator and at least one banner are given, and each later position maps to the goods at
 * position minus that row count. The forecast flag, fixed at construction, picks the one holder
 * kind used for all goods rows.
 */
package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.ForecastGoodsListLinearVH;
import com.weldavex.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A linear goods list: the page's banners (when it has any) in a banner row on top, then one row
 * per goods, GoodsListLinearVH for goods on sale or ForecastGoodsListLinearVH for a round to come.
 */
public class RecGoodsLinearListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FORECAST = 2;

    private final Context context;
    /**
     * Fixed per adapter: when true, every goods row uses the forecast layout.
     */
    private final boolean forecast;
    private CBViewHolderCreator bannerHolderCreator;
    private List<RushBuyBannerBean> banners = new ArrayList<>();
    private List<GoodsNormalBean> goods = new ArrayList<>();

    public RecGoodsLinearListAdapter(Context context, boolean forecast) {
        this.context = context;
        this.forecast = forecast;
    }

    /**
     * Shows the banners (pages made by the creator; none when null or empty) and the goods.
     */
    public void setData(CBViewHolderCreator bannerHolderCreator, List<RushBuyBannerBean> banners, List<GoodsNormalBean> goods) {
        this.bannerHolderCreator = bannerHolderCreator;
        this.banners = banners == null ? new ArrayList<RushBuyBannerBean>() : banners;
        // The goods list is stored as given, with no null check, so it must not be null:
        // getItemCount reads its size.
        this.goods = goods;
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goods.size();
    }

    private int bannerRows() {
        // Both parts are needed: a creator with an empty list, or banners with no creator, give no
        // banner row.
        return bannerHolderCreator != null && !banners.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return bannerRows() + goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < bannerRows()) {
            return TYPE_BANNER;
        }
        // Every non-banner position has the same type, so the row holder depends only on the
        // forecast flag.
        return forecast ? TYPE_FORECAST : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BANNER) {
            // The banner is built in code rather than inflated. It fills the width and takes its
            // height from the ddq_banner_height dimension.
            ConvenientBanner banner = new ConvenientBanner(context, null);
            banner.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.ddq_banner_height)));
            return new BannerVH(banner);
        }
        if (viewType == TYPE_FORECAST) {
            return new ForecastGoodsListLinearVH(inflater.inflate(R.layout.item_forecast_goods_linear, parent, false), context);
        }
        return new GoodsListLinearVH(inflater.inflate(R.layout.item_goods_linear, parent, false), context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the bind. Goods rows index goods by position minus bannerRows,
        // so with a banner row, position 1 shows goods 0.
        if (holder instanceof BannerVH) {
            ConvenientBanner banner = ((BannerVH) holder).banner;
            // Loops only when there are two or more banners.
            banner.setCanLoop(banners.size() > 1);
            // The pages are set again on every bind of the banner row, from the creator and
            // banners of the last setData.
            banner.setPages(bannerHolderCreator, banners)
                    .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else if (holder instanceof ForecastGoodsListLinearVH) {
            ((ForecastGoodsListLinearVH) holder).bindGoods(goods.get(position - bannerRows()));
        } else {
            ((GoodsListLinearVH) holder).bindGoods(goods.get(position - bannerRows()));
        }
    }

    /**
     * The ConvenientBanner is itself the row's view, kept here for binding.
     */
    private static class BannerVH extends RecyclerView.ViewHolder {
        final ConvenientBanner banner;

        BannerVH(ConvenientBanner banner) {
            super(banner);
            this.banner = banner;
        }
    }
}
