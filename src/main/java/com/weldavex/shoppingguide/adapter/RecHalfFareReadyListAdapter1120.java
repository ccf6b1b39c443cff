package com.weldavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.HalfFareHeaderVH;
import com.weldavex.shoppingguide.model.HalfFareDataBean;
import com.weldavex.shoppingguide.util.picload.glide.RoundedCornersTransformation;
import com.weldavex.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * The half-price "upcoming" list: a banner row (a row that carries banners, shown with
 * {@link HalfFareHeaderVH}) and goods rows with the round they start in and the time left until then.
 */
public class RecHalfFareReadyListAdapter1120 extends RushGoodsRowsAdapter<HalfFareDataBean> {

    public RecHalfFareReadyListAdapter1120(Activity activity, List<HalfFareDataBean> dataList) {
        super(activity, dataList);
    }

    public void setDataList(List<HalfFareDataBean> dataList) {
        rows = dataList;
        notifyDataSetChanged();
    }

    @Override
    List<?> bannersOf(HalfFareDataBean row) {
        return row.getBanners();
    }

    @Override
    RecyclerView.ViewHolder createBannerRow(LayoutInflater inflater, ViewGroup parent) {
        return new HalfFareHeaderVH(inflater.inflate(R.layout.item_half_fare_header, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HalfFareDataBean data = rows.get(position);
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
        bindPrices(goodsVH, data.getTitle(), data.getPrice(), data.getOriginal_price());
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
}
