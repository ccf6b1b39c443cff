/*
 * Fills one list row of the preview goods list from a GoodsNormalBean. The constructor binds nine
 * view fields through ButterKnife and keeps the context. bindGoods uses that context to load the
 * goods image, then writes the coupon state, title, video flag, coupon value, sales and price. It
 * sets no view sizes and shows no double-eleven or price tag.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.util.format.PriceFormatter;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 预告 线性 ViewHolder
 */
public class ForecastGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_forecast_recycler_image_goods_pic)
    ImageView item_forecast_recycler_image_goods_pic;// 商品图片
    @Bind(R.id.item_forecast_linear_coming_soon)
    LinearLayout item_forecast_linear_coming_soon;// 即将上线
    @Bind(R.id.item_forecast_recycler_tv_goods_coupon)
    TextView item_forecast_recycler_tv_goods_coupon;// 优惠券面值
    @Bind(R.id.item_forecast_recycler_linear_new_flag)
    LinearLayout item_forecast_recycler_linear_new_flag;// 新券
    @Bind(R.id.item_forecast_linear_video_tag)
    LinearLayout item_forecast_linear_video_tag;// 有视频
    @Bind(R.id.item_forecast_recycler_tv_goods_name)
    TextView item_forecast_recycler_tv_goods_name;// 商品名称
    @Bind(R.id.item_forecast_recycler_tv_goods_price)
    TextView item_forecast_recycler_tv_goods_price;// 商品价格
    @Bind(R.id.item_forecast_recycler_tv_sale_num)
    TextView item_forecast_recycler_tv_sale_num;// 商品销量
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;// 优惠券背景
    /**
     * Set only by the constructor; bindGoods passes it to ImageLoader.
     */
    private Context context;

    /**
     * Each optional element is shown or hidden on every call because the RecyclerView reuses this
     * holder for other goods.
     */
    public void bindGoods(GoodsNormalBean goodsResultsBean) {
        //商品图片
        ImageLoader.load(context, goodsResultsBean.getImage(), item_forecast_recycler_image_goods_pic);
        //新券
        // is_new = 0 时显示新券
        if (goodsResultsBean.getIs_new() == 0) {
            // An is_new of 0 marks a new coupon: the flag is shown and the coupon1 gradient backs
            // the coupon. Any non-zero value hides the flag and uses the plain gradient.
            item_forecast_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_forecast_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
        //商品名称
        item_forecast_recycler_tv_goods_name.setText(goodsResultsBean.getTitle());
        //商品视频
        if (goodsResultsBean.getIs_video() == 1) {
            // 1表示有视频
            item_forecast_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            // Hidden for every is_video value except 1.
            item_forecast_linear_video_tag.setVisibility(View.GONE);
        }
        //优惠券面值
        item_forecast_recycler_tv_goods_coupon.setText(PriceFormatter.format(goodsResultsBean.getCoupon_value()));
        //商品销量
        item_forecast_recycler_tv_sale_num.setText(goodsResultsBean.getSell_num());
        //商品价格
        item_forecast_recycler_tv_goods_price.setText(PriceFormatter.format(goodsResultsBean.getPrice()));
    }

    public ForecastGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // Binding runs before the context is stored, but neither step depends on the other.
        // bindGoods needs both, and the constructor completes both before any bind can happen.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

}
