/*
 * Fills one square-image grid cell of the preview goods list from a GoodsNormalBean. The
 * constructor binds the eleven view fields through ButterKnife and computes the image's side
 * length once from the screen width. bindGoods then resizes the image and the coming-soon overlay
 * from that length, and writes the image, tags, coupon, price, title and sales into the views.
 * Because a RecyclerView reuses holders, each optional element is explicitly shown or hidden on
 * every bind so nothing carries over from the previous goods.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.util.common.DensityUtil;
import com.weldavex.shoppingguide.util.format.PriceFormatter;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 预告 网格 ViewHolder
 */
public class ForecastGoodsListGridVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_forecast_recycler_image_goods_pic)
    ImageView item_forecast_recycler_image_goods_pic;// 商品图片
    @Bind(R.id.item_forecast_double_eleven_tag)
    ImageView item_forecast_double_eleven_tag;// 双11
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
    @Bind(R.id.item_forecast_recycler_tv_goods_price_tag)
    TextView item_forecast_recycler_tv_goods_price_tag;// 价格标签
    @Bind(R.id.item_forecast_recycler_tv_sale_num)
    TextView item_forecast_recycler_tv_sale_num;// 商品销量
    @Bind(R.id.item_recycler_gird_coupon_bac)
    LinearLayout item_recycler_gird_coupon_bac;// 优惠券背景
    /**
     * Side in pixels of the square goods image: half the screen width less a margin. It is fixed
     * for the holder's lifetime.
     */
    private int imageSize;
    /**
     * Kept for the ImageLoader and Glide calls in bindGoods.
     */
    private Context context;

    public ForecastGoodsListGridVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        // For a 1080-px-wide screen and a margin that converts to 0 px, (1080 - 0) / 2 gives 540.
        // Integer division drops the odd pixel, so 1081 also gives 540.
        imageSize = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 0.0)) / 2;
    }

    public void bindGoods(GoodsNormalBean goodsResultsBean) {
        //设置图片宽高相等
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_forecast_recycler_image_goods_pic.getLayoutParams();
        // The cast above only holds while the image's parent in the item layout is a
        // RelativeLayout. Width and height both take imageSize so the picture is square.
        params.height = imageSize;
        params.width = imageSize;
        item_forecast_recycler_image_goods_pic.setLayoutParams(params);
        //即将上线
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_forecast_linear_coming_soon.getLayoutParams();
        // The overlay is 0.65 of the image side: with imageSize 540 the product is 351.0, which
        // toInt turns into the pixel size. The cast above needs the overlay's parent to be a
        // LinearLayout.
        layoutParams.height = PriceFormatter.toInt(imageSize * 0.65f);
        layoutParams.width = PriceFormatter.toInt(imageSize * 0.65f);
        item_forecast_linear_coming_soon.setLayoutParams(layoutParams);
        //商品图片
        ImageLoader.load(context, goodsResultsBean.getImage(), item_forecast_recycler_image_goods_pic);
        //双11标签
        String goodsTagIcon = goodsResultsBean.getGoods_tag_icon();
        // TextUtils.isEmpty treats null and empty alike, so either one hides the tag image. The
        // GONE branch is needed because a reused holder may still show the previous goods' tag.
        if (!TextUtils.isEmpty(goodsTagIcon)) {
            item_forecast_double_eleven_tag.setVisibility(View.VISIBLE);
            Glide.with(context).load(goodsTagIcon).into(item_forecast_double_eleven_tag);
        } else {
            item_forecast_double_eleven_tag.setVisibility(View.GONE);
        }
        //打标
        if (!TextUtils.isEmpty(goodsResultsBean.getPrice_tag())) {
            item_forecast_recycler_tv_goods_price_tag.setText(goodsResultsBean.getPrice_tag());
        } else {
            // Falls back to the app's default price label text when the goods carry none.
            item_forecast_recycler_tv_goods_price_tag.setText(R.string.goods_price_tag);
        }
        //优惠券面值
        item_forecast_recycler_tv_goods_coupon.setText(PriceFormatter.format(goodsResultsBean.getCoupon_value()));
        //新券
        // 新券角标（0：显示新券，非0：不显示新券）
        if (goodsResultsBean.getIs_new() == 0) {
            // An is_new of 0 shows the new-coupon flag with the coupon1 gradient behind the
            // coupon. Any other value, not just 1, takes the else branch.
            item_forecast_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_gird_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_forecast_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_gird_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
        //是否有视频
        if (goodsResultsBean.getIs_video() == 1) {
            // 1表示有视频
            item_forecast_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            // Only an is_video of 1 shows the video tag; 0 or any other value hides it.
            item_forecast_linear_video_tag.setVisibility(View.GONE);
        }
        //商品名称
        item_forecast_recycler_tv_goods_name.setText(goodsResultsBean.getTitle());
        //商品价格
        item_forecast_recycler_tv_goods_price.setText(PriceFormatter.format(goodsResultsBean.getPrice()));
        //商品销量
        item_forecast_recycler_tv_sale_num.setText(goodsResultsBean.getSell_num());
    }
}
