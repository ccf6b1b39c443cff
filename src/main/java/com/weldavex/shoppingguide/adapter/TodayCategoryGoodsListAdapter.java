package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.a.a_2;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.weldavex.shoppingguide.adapter.holder.NewAdBannerViewHolder;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.weldavex.shoppingguide.ui.activity.PageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a Today category page: the category's ads in a banner on top (when it has any), then
 * its goods as grid cells, or one empty row once a load has answered with no goods.
 */
public class TodayCategoryGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_EMPTY = 3;

    private final Context context;
    private List<Ad_Popularize_Data> ads = new ArrayList<>();
    private List<GoodsNormalBean> goods = new ArrayList<>();
    /** A load has answered, so no goods means an empty category. */
    private boolean goodsLoaded;

    public TodayCategoryGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setAds(List<Ad_Popularize_Data> ads) {
        this.ads = ads == null ? new ArrayList<Ad_Popularize_Data>() : ads;
        notifyDataSetChanged();
    }

    public void setGoods(List<GoodsNormalBean> goods) {
        this.goods = goods == null ? new ArrayList<GoodsNormalBean>() : goods;
        goodsLoaded = true;
        notifyDataSetChanged();
    }

    /** 1 while the banner is shown, else 0. */
    public int getHeaderCount() {
        return ads.isEmpty() ? 0 : 1;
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
            return new BannerVH(inflater.inflate(R.layout.item_today_category_banner, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_today_category_empty, parent, false)) {
            };
        }
        return new ForecastGoodsListGridVH(inflater.inflate(R.layout.item_goods_grid, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerVH) {
            ((BannerVH) holder).bind(ads);
        } else if (holder instanceof ForecastGoodsListGridVH) {
            ((ForecastGoodsListGridVH) holder).bindGoods(goods.get(position - getHeaderCount()));
        }
    }

    /** The ads banner: one NewAdBannerViewHolder page per ad; a tap opens the page the ad names. */
    class BannerVH extends RecyclerView.ViewHolder {

        private final ConvenientBanner<Ad_Popularize_Data> banner;
        private List<Ad_Popularize_Data> shown;

        @SuppressWarnings("unchecked")
        BannerVH(View itemView) {
            super(itemView);
            banner = (ConvenientBanner<Ad_Popularize_Data>) itemView.findViewById(R.id.convenient_banner_today_category);
        }

        void bind(final List<Ad_Popularize_Data> data) {
            if (data == shown) {
                return;
            }
            shown = data;
            banner.setCanLoop(data.size() > 1);
            banner.a(new a_2() {
                @Override
                public Object a() {
                    NewAdBannerViewHolder holder = new NewAdBannerViewHolder();
                    holder.setListener(new NewAdBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Ad_Popularize_Data ad = data.get(position);
                            PageRouter.open(context, ad.getJump_type(), ad.getJump_value(), ad.getTitle(), ad.getImg_url());
                        }
                    });
                    return holder;
                }
            }, data).a(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                    .a(ConvenientBanner.b_2.CENTER_HORIZONTAL);
        }
    }
}
