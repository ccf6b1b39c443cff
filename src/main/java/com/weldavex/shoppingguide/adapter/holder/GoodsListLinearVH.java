/*
 * Holds one row of a linear goods list and copies a GoodsNormalBean into it. The constructor binds
 * the annotated view fields through the generated view binder and keeps the Context. bindGoods
 * then writes the bean's picture, coupon value, price, sales count, title, tag image and price tag
 * into those fields. RecyclerView reuses a holder for different beans, so each optional view is
 * set in both branches of its condition and no state from a previous row survives.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.util.format.PriceFormatter;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 商品列表 线性布局
 */

public class GoodsListLinearVH extends RecyclerView.ViewHolder {

  /**
   * Used by ImageLoader and Glide in bindGoods; it is whatever context the creator of the holder
   * passes in.
   */
  private Context context;

  /**
   * Filled by ButterKnife.bind in the constructor; they are package-private so the generated
   * binder in the same package can assign them.
   */
  @Bind(R.id.item_recycler_goods_pic)
  ImageView item_recycler_goods_pic;
  @Bind(R.id.item_normal_double_eleven_tag)
  ImageView item_normal_double_eleven_tag;
  @Bind(R.id.item_recycler_goods_price_youhui)
  TextView item_recycler_goods_price_youhui;
  @Bind(R.id.item_recycler_goods_name)
  TextView item_recycler_goods_name;
  @Bind(R.id.item_normal_recycler_linear_video_tag)
  LinearLayout item_normal_recycler_linear_video_tag;
  @Bind(R.id.item_recycler_goods_price1)
  TextView item_recycler_goods_price1;
  @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
  TextView item_normal_recycler_tv_goods_price_tag;
  @Bind(R.id.item_recycler_goods_volume)
  TextView item_recycler_goods_volume;
  @Bind(R.id.item_recycler_linear_new_flag)
  LinearLayout item_recycler_linear_new_flag;
  @Bind(R.id.item_recycler_linear_coupon_bac)
  LinearLayout item_recycler_linear_coupon_bac;

  public GoodsListLinearVH(View itemView, Context context) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = context;
  }

  /**
   * TextUtils.isEmpty treats null and the empty string alike. A missing tag icon hides the tag
   * image, and a missing price tag falls back to the goods_price_tag string resource.
   */
  public void bindGoods(GoodsNormalBean bean) {
    ImageLoader.load(context, bean.getImage(), item_recycler_goods_pic);
    item_recycler_goods_price_youhui.setText(PriceFormatter.format(bean.getCoupon_value()));
    item_recycler_goods_price1.setText(PriceFormatter.format(bean.getPrice()));
    item_recycler_goods_volume.setText(bean.getSell_num());

    //视频字段为1时显示视频标签
    if (bean.getIs_video() == 1) {
      item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
    } else {
      item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
    }

    // 0 为新券 1 为旧券
    if (bean.getIs_new() == 0) {//新券
      // An is_new value of 0 shows the new-coupon flag and uses the coupon1 gradient. Any other
      // value, not only 1, takes the else branch.
      item_recycler_linear_new_flag.setVisibility(View.VISIBLE);
      item_recycler_linear_coupon_bac.setBackgroundResource(
          R.drawable.shape_gradient_goods_item_bac_coupon1);
    } else {
      item_recycler_linear_new_flag.setVisibility(View.GONE);
      item_recycler_linear_coupon_bac.setBackgroundResource(
          R.drawable.shape_gradient_goods_item_bac_coupon);
    }
    item_recycler_goods_name.setText(bean.getTitle());
    String goods_tag_icon = bean.getGoods_tag_icon();
    if (!TextUtils.isEmpty(goods_tag_icon)) {
      item_normal_double_eleven_tag.setVisibility(View.VISIBLE);
      Glide.with(context).load(goods_tag_icon).into(item_normal_double_eleven_tag);
    } else {
      item_normal_double_eleven_tag.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(bean.getPrice_tag())) {
      item_normal_recycler_tv_goods_price_tag.setText(bean.getPrice_tag());
    } else {
      item_normal_recycler_tv_goods_price_tag.setText(R.string.goods_price_tag);
    }
  }
}
