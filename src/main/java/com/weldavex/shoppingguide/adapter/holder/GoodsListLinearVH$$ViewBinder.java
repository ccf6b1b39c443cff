/*
 * Fills the ten view fields of a GoodsListLinearVH from a goods row layout and clears them again.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches bind. bind looks up each
 * resource id in source through the finder, requires the view to exist and casts it to the field's
 * declared type. The quoted field strings only label the error raised when a view is missing or
 * has the wrong type. unbind nulls the same ten fields, so none of them may be read after it runs
 * until bind runs again.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

/**
 * 商品列表 线性布局
 */

public class GoodsListLinearVH$$ViewBinder<T extends GoodsListLinearVH>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes the id and label twice, once to find the view and once to cast it. A new
     * field needs the same id and label in both calls, and its declared type in GoodsListLinearVH
     * must match the cast here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // The picture view bound here is the target that ImageLoader fills in bindGoods.
        target.item_recycler_goods_pic = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.item_recycler_goods_pic,
                        "field 'item_recycler_goods_pic'"), R.id.item_recycler_goods_pic,
                "field 'item_recycler_goods_pic'");

        target.item_normal_double_eleven_tag = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.item_normal_double_eleven_tag, "field 'item_normal_double_eleven_tag'"),
                R.id.item_normal_double_eleven_tag, "field 'item_normal_double_eleven_tag'");

        target.item_recycler_goods_price_youhui = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'"),
                R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'");

        target.item_recycler_goods_name = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'"), R.id.item_recycler_goods_name,
                "field 'item_recycler_goods_name'");

        // The video tag is bound as a LinearLayout container, not an ImageView, so changing its
        // widget type in the layout would make this cast fail when a row is created.
        target.item_normal_recycler_linear_video_tag = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'"),
                R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");

        target.item_recycler_goods_price1 = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'"),
                R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");

        target.item_normal_recycler_tv_goods_price_tag = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'"),
                R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");

        target.item_recycler_goods_volume = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'"),
                R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");

        target.item_recycler_linear_new_flag = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'"),
                R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'");

        target.item_recycler_linear_coupon_bac = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'"),
                R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
    }

    /**
     * Must null exactly the fields that bind sets; a field assigned in bind but left out here
     * keeps its view referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.item_recycler_goods_pic = null;
        target.item_normal_double_eleven_tag = null;
        target.item_recycler_goods_price_youhui = null;
        target.item_recycler_goods_name = null;
        target.item_normal_recycler_linear_video_tag = null;
        target.item_recycler_goods_price1 = null;
        target.item_normal_recycler_tv_goods_price_tag = null;
        target.item_recycler_goods_volume = null;
        target.item_recycler_linear_new_flag = null;
        target.item_recycler_linear_coupon_bac = null;
    }
}
