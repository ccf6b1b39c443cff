package com.weldavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.EveryRushBannerViewHolder;
import com.weldavex.shoppingguide.model.EveryRushBannerBean;
import com.weldavex.shoppingguide.model.EveryRushGoodsBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.util.format.PriceFormatter;
import com.weldavex.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * The every-rush "rushing now" list: a banner row (a row that carries banners, shown with
 * {@link EveryRushBannerViewHolder}) and goods rows with their round and the time their count has
 * left. The list's timers call {@link #refreshCountDown} on a tick and {@link #refreshAll} at the end.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** countTag of a row whose count runs to the end of its rush. */
    public static final int COUNT_TO_END = 10000002;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GOODS = 2;
    /** A tick's payload: the goods rows rewrite their count only. */
    private static final Object PAYLOAD_COUNT = new Object();

    private final Fragment fragment;
    private final Activity activity;
    private List<EveryRushGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goodsList) {
        this.fragment = fragment;
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    /** Rewrites every row's count (a tick). */
    public void refreshCountDown() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_COUNT);
    }

    /** Binds every row again (a count has ended). */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return goodsList.get(position).getBanners() != null ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_BANNER) {
            return new BannerVH(inflater.inflate(R.layout.item_every_rush_header, parent, false));
        }
        return new GoodsVH(inflater.inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof GoodsVH && payloads.contains(PAYLOAD_COUNT)) {
            ((GoodsVH) holder).showCount(goodsList.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        if (holder instanceof BannerVH) {
            ((BannerVH) holder).bind(goods.getBanners());
            return;
        }
        GoodsVH goodsVH = (GoodsVH) holder;
        Glide.with(fragment).load(goods.getImage()).into(goodsVH.image);
        goodsVH.title.setText(goods.getTitle());
        goodsVH.price.setText(activity.getString(R.string.every_rush_price, PriceFormatter.format(goods.getPrice())));
        goodsVH.originalPrice.setText(activity.getString(R.string.every_rush_original_price, PriceFormatter.format(goods.getOriginal_price())));
        goodsVH.round.setText(activity.getString(R.string.every_rush_round, goods.getRushRoundTag()));
        goodsVH.showCount(goods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView round;
        final TextView count;

        GoodsVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_every_rush_goods);
            title = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_original_price);
            round = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_round);
            count = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_count);
        }

        void showCount(EveryRushGoodsBean goods) {
            if (goods.getCountTime() <= 0) {
                count.setText(R.string.every_rush_count_ended);
            } else {
                int label = goods.getCountTag() == COUNT_TO_END ? R.string.every_rush_count_to_end : R.string.every_rush_count_to_start;
                count.setText(activity.getString(label, TimeUtil.formatCountdown(goods.getCountTime())));
            }
        }
    }

    /** The banner row: its banners page in a ConvenientBanner; a click opens what the banner names. */
    private class BannerVH extends RecyclerView.ViewHolder {
        final ConvenientBanner banner;
        List<EveryRushBannerBean> shown;

        BannerVH(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner_every_rush);
        }

        void bind(final List<EveryRushBannerBean> banners) {
            if (banners == shown) {
                return;
            }
            shown = banners;
            banner.setCanLoop(banners.size() > 1);
            banner.a(new com.bigkoo.convenientbanner.a.a_2() {
                @Override
                public Object a() {
                    EveryRushBannerViewHolder bannerViewHolder = new EveryRushBannerViewHolder();
                    bannerViewHolder.setListener(new EveryRushBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            EveryRushBannerBean bean = banners.get(position);
                            PageRouter.open(activity, bean.getJump_type(), bean.getJump_value(), bean.getTitle(), bean.getUrl());
                        }
                    });
                    return bannerViewHolder;
                }
            }, banners);
        }
    }
}
