package com.weldavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.HalfFareHeaderVH;
import com.weldavex.shoppingguide.model.HalfFareDataBean;
import com.weldavex.shoppingguide.util.format.PriceFormatter;
import com.weldavex.shoppingguide.util.picload.glide.RoundedCornersTransformation;
import com.weldavex.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * The half-price "upcoming" list: a banner row (a row that carries banners, shown with
 * {@link HalfFareHeaderVH}) and goods rows with the round they start in and the time left until then.
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GOODS = 2;

    private final Activity activity;
    private List<HalfFareDataBean> dataList;

    public RecHalfFareReadyListAdapter1120(Activity activity, List<HalfFareDataBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    public void setDataList(List<HalfFareDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getBanners() != null ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_BANNER) {
            return new HalfFareHeaderVH(inflater.inflate(R.layout.item_half_fare_header, parent, false), activity);
        }
        return new GoodsVH(inflater.inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HalfFareDataBean data = dataList.get(position);
        if (holder instanceof HalfFareHeaderVH) {
            // Every tick binds all rows again: the banners are set only when they are new.
            if (holder.itemView.getTag() != data.getBanners()) {
                holder.itemView.setTag(data.getBanners());
                ((HalfFareHeaderVH) holder).setBanners(data.getBanners());
            }
            return;
        }
        GoodsVH goodsVH = (GoodsVH) holder;
        // Loaded again only when the row shows another picture, not on every tick.
        if (goodsVH.shownImage == null || !goodsVH.shownImage.equals(data.getImage())) {
            goodsVH.shownImage = data.getImage();
            Glide.with(activity).load(data.getImage()).asBitmap()
                    .transform(new RoundedCornersTransformation(activity, 10))
                    .into(goodsVH.image);
        }
        goodsVH.title.setText(data.getTitle());
        goodsVH.price.setText(activity.getString(R.string.every_rush_price, PriceFormatter.format(data.getPrice())));
        goodsVH.originalPrice.setText(activity.getString(R.string.every_rush_original_price, PriceFormatter.format(data.getOriginal_price())));
        goodsVH.round.setText(activity.getString(R.string.half_fare_round, roundOf(data.getStart_time())));
        if (data.getCountTime() <= 0) {
            goodsVH.count.setText(R.string.half_fare_count_started);
        } else {
            goodsVH.count.setText(activity.getString(R.string.every_rush_count_to_start, TimeUtil.formatCountdown(data.getCountTime())));
        }
    }

    /** "HH:mm" of a start time "yyyy-MM-dd HH:mm:ss". */
    private static String roundOf(String startTime) {
        return startTime == null || startTime.length() < 8 ? "" : startTime.substring(startTime.length() - 8, startTime.length() - 3);
    }

    private static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView round;
        final TextView count;
        String shownImage;

        GoodsVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_every_rush_goods);
            title = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_original_price);
            round = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_round);
            count = (TextView) itemView.findViewById(R.id.tv_every_rush_goods_count);
        }
    }
}
