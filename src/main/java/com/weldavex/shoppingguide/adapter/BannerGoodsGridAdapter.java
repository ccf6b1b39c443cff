package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.weldavex.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods grid under a banner: the banner on top (when it has pages), then the goods as grid
 * cells, or one empty row once a load has answered with no goods. Each list gives its own banner
 * and empty layouts and the pages of its own banner holder.
 *
 * @param <B> the banner's bean
 */
public abstract class BannerGoodsGridAdapter<B> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_EMPTY = 3;

    final Context context;
    private final int bannerLayout;
    private final int bannerId;
    private final int emptyLayout;
    private List<B> banners = new ArrayList<>();
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    /** A load has answered, so no goods means an empty list. */
    private boolean goodsLoaded;

    BannerGoodsGridAdapter(Context context, int bannerLayout, int bannerId, int emptyLayout) {
        this.context = context;
        this.bannerLayout = bannerLayout;
        this.bannerId = bannerId;
        this.emptyLayout = emptyLayout;
    }

    /** The banner's pages: one holder page per bean; a tap opens the page the bean names. */
    abstract CBViewHolderCreator bannerPages(List<B> data);

    void setBannerData(List<B> banners) {
        this.banners = banners == null ? new ArrayList<B>() : banners;
        notifyDataSetChanged();
    }

    /** Replaces the goods (a first page). */
    public void setGoods(List<GoodsNormalBean> page) {
        goods.clear();
        addGoods(page);
    }

    /** Appends a further page. */
    public void addGoods(List<GoodsNormalBean> page) {
        if (page != null) {
            goods.addAll(page);
        }
        goodsLoaded = true;
        notifyDataSetChanged();
    }

    /** 1 while the banner is shown, else 0. */
    public int getHeaderCount() {
        return banners.isEmpty() ? 0 : 1;
    }

    public int getGoodsCount() {
        return goods.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (goods.isEmpty() && goodsLoaded ? 1 : goods.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_BANNER;
        }
        return goods.isEmpty() ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BANNER) {
            return new BannerVH(inflater.inflate(bannerLayout, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(inflater.inflate(emptyLayout, parent, false)) {
            };
        }
        return new ForecastGoodsListGridVH(inflater.inflate(R.layout.item_goods_grid, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerGoodsGridAdapter.BannerVH) {
            ((BannerVH) holder).bind(banners);
        } else if (holder instanceof ForecastGoodsListGridVH) {
            ((ForecastGoodsListGridVH) holder).bindGoods(goods.get(position - getHeaderCount()));
        }
    }

    /** The banner row, set up again only when its data is new. */
    class BannerVH extends RecyclerView.ViewHolder {

        private final ConvenientBanner<B> banner;
        private List<B> shown;

        @SuppressWarnings("unchecked")
        BannerVH(View itemView) {
            super(itemView);
            banner = (ConvenientBanner<B>) itemView.findViewById(bannerId);
        }

        void bind(List<B> data) {
            if (data == shown) {
                return;
            }
            shown = data;
            banner.setCanLoop(data.size() > 1);
            banner.setPages(bannerPages(data), data).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }
}
