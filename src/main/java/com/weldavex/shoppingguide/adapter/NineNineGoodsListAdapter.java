package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.a.a_2;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.DoubleElevenBannerViewHolder;
import com.weldavex.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.weldavex.shoppingguide.model.CommonDoubleElevenBean;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods grid of the nine-nine tab and of NineNieActivity: the list's banners on top (when it has
 * any), then its goods as grid cells, or one empty row once a load has answered with no goods.
 */
public class NineNineGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_EMPTY = 3;

    private final Context context;
    private List<CommonDoubleElevenBean> banners = new ArrayList<>();
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    /** A load has answered, so no goods means an empty list. */
    private boolean goodsLoaded;

    public NineNineGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setBanners(List<CommonDoubleElevenBean> banners) {
        this.banners = banners == null ? new ArrayList<CommonDoubleElevenBean>() : banners;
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
            return new BannerVH(inflater.inflate(R.layout.item_nine_nine_banner, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_nine_nine_empty, parent, false)) {
            };
        }
        return new ForecastGoodsListGridVH(inflater.inflate(R.layout.item_goods_grid, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerVH) {
            ((BannerVH) holder).bind(banners);
        } else if (holder instanceof ForecastGoodsListGridVH) {
            ((ForecastGoodsListGridVH) holder).bindGoods(goods.get(position - getHeaderCount()));
        }
    }

    /** The banner: one DoubleElevenBannerViewHolder page per bean; a tap opens the page it names. */
    class BannerVH extends RecyclerView.ViewHolder {

        private final ConvenientBanner<CommonDoubleElevenBean> banner;
        private List<CommonDoubleElevenBean> shown;

        @SuppressWarnings("unchecked")
        BannerVH(View itemView) {
            super(itemView);
            banner = (ConvenientBanner<CommonDoubleElevenBean>) itemView.findViewById(R.id.convenient_banner_nine_nine);
        }

        void bind(final List<CommonDoubleElevenBean> data) {
            if (data == shown) {
                return;
            }
            shown = data;
            banner.setCanLoop(data.size() > 1);
            banner.a(new a_2() {
                @Override
                public Object a() {
                    DoubleElevenBannerViewHolder holder = new DoubleElevenBannerViewHolder();
                    holder.setListener(new DoubleElevenBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            CommonDoubleElevenBean bean = data.get(position);
                            PageRouter.open(context, bean.getJump_type(), bean.getJump_value(), bean.getTitle(), bean.getImage());
                        }
                    });
                    return holder;
                }
            }, data).a(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                    .a(ConvenientBanner.b_2.CENTER_HORIZONTAL);
        }
    }
}
