/*
 * Wires the views of one list-row preview item to the fields of a ForecastGoodsListLinearVH, and
 * releases them again. bind runs from ButterKnife.bind in the holder's constructor; it looks up
 * nine view IDs in the row view and stores each cast view in its holder field. unbind nulls those
 * same nine fields. Unlike the grid binder it has no double-eleven tag or price tag, and its
 * coupon background uses the ID item_recycler_linear_coupon_bac, so the row layout must provide
 * these IDs.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

/***
 * 预告 线性 ViewHolder 的视图绑定
 */
public class ForecastGoodsListLinearVH$$ViewBinder<T extends ForecastGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup fails with an error naming the field when the ID is missing from the row layout
     * or the view's type differs from the field's. Layout mismatches therefore show up when the
     * holder is created. The lookups do not depend on each other, so their order is free.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        //商品图片
        target.item_forecast_recycler_image_goods_pic = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_image_goods_pic,
                "field 'item_forecast_recycler_image_goods_pic'"), R.id.item_forecast_recycler_image_goods_pic, "field 'item_forecast_recycler_image_goods_pic'");
        //即将上线
        target.item_forecast_linear_coming_soon = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_linear_coming_soon,
                "field 'item_forecast_linear_coming_soon'"), R.id.item_forecast_linear_coming_soon, "field 'item_forecast_linear_coming_soon'");
        //有视频
        target.item_forecast_linear_video_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_linear_video_tag,
                "field 'item_forecast_linear_video_tag'"), R.id.item_forecast_linear_video_tag, "field 'item_forecast_linear_video_tag'");
        //优惠券面值
        target.item_forecast_recycler_tv_goods_coupon = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_coupon,
                "field 'item_forecast_recycler_tv_goods_coupon'"), R.id.item_forecast_recycler_tv_goods_coupon, "field 'item_forecast_recycler_tv_goods_coupon'");
        //新券标签
        target.item_forecast_recycler_linear_new_flag = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_linear_new_flag,
                "field 'item_forecast_recycler_linear_new_flag'"), R.id.item_forecast_recycler_linear_new_flag, "field 'item_forecast_recycler_linear_new_flag'");
        // 商品名称
        target.item_forecast_recycler_tv_goods_name = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_name,
                "field 'item_forecast_recycler_tv_goods_name'"), R.id.item_forecast_recycler_tv_goods_name, "field 'item_forecast_recycler_tv_goods_name'");
        // 商品价格
        target.item_forecast_recycler_tv_goods_price = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_goods_price,
                "field 'item_forecast_recycler_tv_goods_price'"), R.id.item_forecast_recycler_tv_goods_price, "field 'item_forecast_recycler_tv_goods_price'");
        // 商品销量
        target.item_forecast_recycler_tv_sale_num = finder.castView((View) finder.findRequiredView(source,
                R.id.item_forecast_recycler_tv_sale_num,
                "field 'item_forecast_recycler_tv_sale_num'"), R.id.item_forecast_recycler_tv_sale_num, "field 'item_forecast_recycler_tv_sale_num'");
        // 优惠券背景
        target.item_recycler_linear_coupon_bac = finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_linear_coupon_bac,
                "field 'item_recycler_linear_coupon_bac'"), R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");

    }

    /**
     * Clears every reference assigned in bind so the holder stops holding the row's views. Calling
     * bindGoods on this holder afterwards would fail on the first null field.
     */
    @Override
    public void unbind(T target) {

        // One line per field bound above; keep the two lists matched when a field is added.
        target.item_forecast_recycler_image_goods_pic = null;//商品图片
        target.item_forecast_linear_coming_soon = null; //即将上线
        target.item_forecast_linear_video_tag = null;// 有视频标签
        target.item_forecast_recycler_tv_goods_coupon = null; //优惠券面值
        target.item_forecast_recycler_linear_new_flag = null; //新券标签
        target.item_forecast_recycler_tv_goods_name = null;// 商品名称
        target.item_forecast_recycler_tv_goods_price = null; //商品价格
        target.item_forecast_recycler_tv_sale_num = null; // 商品销量
        target.item_recycler_linear_coupon_bac = null;// 优惠券背景
    }
}
