/*
 * Binds the every-rush "rushing now" rows on top of RushGoodsRowsAdapter, whose inherited rows
 * list maps one bean to each adapter position. A goods row shows its picture, prices, round and a
 * count label. A banner row pages its beans in a ConvenientBanner. refreshCountDown sends a
 * payload so that goods rows rewrite only the count text, while refreshAll binds every row in
 * full. Clicks on a goods row reach the listener set with setOnItemClickListener.
 */
package com.weldavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.EveryRushBannerViewHolder;
import com.weldavex.shoppingguide.model.EveryRushBannerBean;
import com.weldavex.shoppingguide.model.EveryRushGoodsBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * The every-rush "rushing now" list: a banner row (a row that carries banners, shown with
 * {@link EveryRushBannerViewHolder}) and goods rows with their round and the time their count has
 * left. The list's timers call {@link #refreshCountDown} on a tick and {@link #refreshAll} at the end.
 */
public class RecHalfFareIngListAdapter1120 extends RushGoodsRowsAdapter<EveryRushGoodsBean> {

    /** countTag of a row whose count runs to the end of its rush. */
    public static final int COUNT_TO_END = 10000002;
    /** A tick's payload: the goods rows rewrite their count only. */
    private static final Object PAYLOAD_COUNT = new Object();

    /**
     * Glide.with(fragment) ties the picture loads to this fragment's lifecycle.
     */
    private final Fragment fragment;
    private OnItemClickListener onItemClickListener;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goodsList) {
        super(activity, goodsList);
        this.fragment = fragment;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        // Replaces the inherited rows by reference, with no copy, so later changes to the list
        // show on the next bind.
        rows = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EveryRushGoodsBean getItem(int position) {
        // Indexes rows directly by adapter position, with banner rows counted as rows.
        return rows.get(position);
    }

    /** Rewrites every row's count (a tick). */
    public void refreshCountDown() {
        // Covers every position, banner rows included. Those rows pass through the payload
        // overload to the base call.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_COUNT);
    }

    /** Binds every row again (a count has ended). */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    List<?> bannersOf(EveryRushGoodsBean row) {
        return row.getBanners();
    }

    @Override
    RecyclerView.ViewHolder createBannerRow(LayoutInflater inflater, ViewGroup parent) {
        return new BannerVH(inflater.inflate(R.layout.item_every_rush_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only a goods row that carries the count payload takes the short path. A banner row on a
        // tick, or any bind without the payload, goes to the base class overload.
        if (holder instanceof GoodsVH && payloads.contains(PAYLOAD_COUNT)) {
            showCount((GoodsVH) holder, rows.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        EveryRushGoodsBean goods = rows.get(position);
        if (holder instanceof BannerVH) {
            ((BannerVH) holder).bind(goods.getBanners());
            return;
        }
        GoodsVH goodsVH = (GoodsVH) holder;
        // The picture is requested again on every full bind, including each refreshAll.
        Glide.with(fragment).load(goods.getImage()).into(goodsVH.image);
        bindPrices(goodsVH, goods.getTitle(), goods.getPrice(), goods.getOriginal_price());
        goodsVH.round.setText(activity.getString(R.string.every_rush_round, goods.getRushRoundTag()));
        showCount(goodsVH, goods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so the listener gets the row's current
                    // place even after the list has shifted. It can be RecyclerView.NO_POSITION
                    // while the row is being removed.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private void showCount(GoodsVH goodsVH, EveryRushGoodsBean goods) {
        // A count at or below zero shows the ended label. Otherwise the tag chooses the label:
        // COUNT_TO_END with a positive count shows the to-end text with the formatted time left,
        // and any other tag shows the to-start text.
        if (goods.getCountTime() <= 0) {
            goodsVH.count.setText(R.string.every_rush_count_ended);
        } else {
            int label = goods.getCountTag() == COUNT_TO_END ? R.string.every_rush_count_to_end : R.string.every_rush_count_to_start;
            goodsVH.count.setText(activity.getString(label, TimeUtil.formatCountdown(goods.getCountTime())));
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
            // This is an identity check. The same list object leaves the banner untouched, so
            // ticks do not reset its pages. A new list, even with equal contents, sets the banner
            // up again.
            if (banners == shown) {
                return;
            }
            shown = banners;
            // Loops only for two or more banners.
            banner.setCanLoop(banners.size() > 1);
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    EveryRushBannerViewHolder bannerViewHolder = new EveryRushBannerViewHolder();
                    bannerViewHolder.setListener(new EveryRushBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the list captured by this bind, so a tap on page n opens
                            // banner n with its URL as the picture argument.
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
