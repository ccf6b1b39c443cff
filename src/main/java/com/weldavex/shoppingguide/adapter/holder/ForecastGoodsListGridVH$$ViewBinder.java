/*
 * Wires the views of one grid preview item to the fields of a ForecastGoodsListGridVH, and later
 * releases them. ButterKnife.bind in the holder's constructor reaches bind, which looks up each of
 * the eleven view IDs in the item view and stores the cast view in the matching holder field.
 * unbind clears the same eleven fields. Both methods must stay in step with the holder's @Bind
 * fields: a field declared there but not assigned here stays null, and the holder's bindGoods
 * fails when it touches it.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

/***
 *预告 网格 ViewHolder 的视图绑定
 */
public class ForecastGoodsListGridVH$$ViewBinder<T extends ForecastGoodsListGridVH> implements ButterKnife.ViewBinder<T> {

    /**
     * For each field, findRequiredView fails with an error naming the field if the ID is absent
     * from the layout, and castView fails if the found view is not of the field's type. A layout
     * change therefore shows up when the holder is created rather than on first bind. The quoted
     * strings only feed those error messages. The lookups are independent of each other, so their
     * order has no effect.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        //商品图片
        target.item_forecast_recycler_image_goods_pic = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_image_goods_pic,
                "field 'item_forecast_recycler_image_goods_pic'"), R.id.item_forecast_recycler_image_goods_pic, "field 'item_forecast_recycler_image_goods_pic'");
        //双11
        target.item_forecast_double_eleven_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_double_eleven_tag,
                "field 'item_forecast_double_eleven_tag'"), R.id.item_forecast_double_eleven_tag, "field 'item_forecast_double_eleven_tag'");
        //即将上线
        target.item_forecast_linear_coming_soon = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_linear_coming_soon,
                "field 'item_forecast_linear_coming_soon'"), R.id.item_forecast_linear_coming_soon, "field 'item_forecast_linear_coming_soon'");
        //优惠券面值
        target.item_forecast_recycler_tv_goods_coupon = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_coupon,
                "field 'item_forecast_recycler_tv_goods_coupon'"), R.id.item_forecast_recycler_tv_goods_coupon, "field 'item_forecast_recycler_tv_goods_coupon'");
        //新券标签
        target.item_forecast_recycler_linear_new_flag = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_linear_new_flag,
                "field 'item_forecast_recycler_linear_new_flag'"), R.id.item_forecast_recycler_linear_new_flag, "field 'item_forecast_recycler_linear_new_flag'");
        //有视频标签
        target.item_forecast_linear_video_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_linear_video_tag,
                "field 'item_forecast_linear_video_tag'"), R.id.item_forecast_linear_video_tag, "field 'item_forecast_linear_video_tag'");
        // 商品名称
        target.item_forecast_recycler_tv_goods_name = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_name,
                "field 'item_forecast_recycler_tv_goods_name'"), R.id.item_forecast_recycler_tv_goods_name, "field 'item_forecast_recycler_tv_goods_name'");
        // 商品价格
        target.item_forecast_recycler_tv_goods_price = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_price,
                "field 'item_forecast_recycler_tv_goods_price'"), R.id.item_forecast_recycler_tv_goods_price, "field 'item_forecast_recycler_tv_goods_price'");
        // 价格标签
        target.item_forecast_recycler_tv_goods_price_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_price_tag,
                "field 'item_forecast_recycler_tv_goods_price_tag'"), R.id.item_forecast_recycler_tv_goods_price_tag, "field 'item_forecast_recycler_tv_goods_price_tag'");
        // 优惠券背景
        target.item_recycler_gird_coupon_bac = finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_gird_coupon_bac,
                "field 'item_recycler_gird_coupon_bac'"), R.id.item_recycler_gird_coupon_bac, "field 'item_recycler_gird_coupon_bac'");
        // 商品销量
        target.item_forecast_recycler_tv_sale_num = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_sale_num,
                "field 'item_forecast_recycler_tv_sale_num'"), R.id.item_forecast_recycler_tv_sale_num, "field 'item_forecast_recycler_tv_sale_num'");

    }

    /**
     * Drops every view reference set by bind so the holder no longer keeps the item's views
     * reachable. After this the holder must not be bound to goods again, since each field is null.
     */
    @Override
    public void unbind(T target) {

        // Each of these eleven lines mirrors one assignment in bind; a field missed here keeps its
        // view reachable after unbind.
        target.item_forecast_recycler_image_goods_pic = null;//商品图片
        target.item_forecast_double_eleven_tag = null; //双11
        target.item_forecast_linear_coming_soon = null; //即将上线
        target.item_forecast_recycler_tv_goods_coupon = null; //优惠券面值
        target.item_forecast_recycler_linear_new_flag = null; //新券标签
        target.item_forecast_linear_video_tag = null;// 有视频标签
        target.item_forecast_recycler_tv_goods_name = null;// 商品名称
        target.item_forecast_recycler_tv_goods_price = null; //商品价格
        target.item_forecast_recycler_tv_goods_price_tag = null; //价格标签
        target.item_recycler_gird_coupon_bac = null;// 优惠券背景
        target.item_forecast_recycler_tv_sale_num = null; // 商品销量
    }
}
