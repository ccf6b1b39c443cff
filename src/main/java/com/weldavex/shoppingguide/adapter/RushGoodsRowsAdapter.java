package com.weldavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.util.format.PriceFormatter;

import java.util.List;

/**
 * A rush list of the every-rush page: a banner row (a row that carries banners, shown with the
 * list's own header) and goods rows (item_every_rush_goods) with their prices, round and count.
 *
 * @param <T> the list's row bean
 */
abstract class RushGoodsRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GOODS = 2;

    final Activity activity;
    List<T> rows;

    RushGoodsRowsAdapter(Activity activity, List<T> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    /** The row's banners; null for a goods row. */
    abstract List<?> bannersOf(T row);

    abstract RecyclerView.ViewHolder createBannerRow(LayoutInflater inflater, ViewGroup parent);

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return bannersOf(rows.get(position)) != null ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_BANNER) {
            return createBannerRow(inflater, parent);
        }
        return new GoodsVH(inflater.inflate(R.layout.item_every_rush_goods, parent, false));
    }

    /** A goods row's title and prices. */
    void bindPrices(GoodsVH goodsVH, String title, double price, double originalPrice) {
        goodsVH.title.setText(title);
        goodsVH.price.setText(activity.getString(R.string.every_rush_price, PriceFormatter.format(price)));
        goodsVH.originalPrice.setText(activity.getString(R.string.every_rush_original_price, PriceFormatter.format(originalPrice)));
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView round;
        final TextView count;
        /** The picture the row shows, for lists that load it only when it changes. */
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
