/*
 * Shows the banner carousel at the top of the half-fare list inside a RecyclerView header row. The
 * constructor finds the container and the ConvenientBanner by id and sizes the banner to a quarter
 * of the screen width less 20 dp. setBanners then hands the list to the banner, choosing looping
 * and indicators by the list's size. Each page holder it creates opens PageRouter with the clicked
 * bean's jump fields, read from the list stored by the last setBanners call.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.HalfFareNewBannerBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;
import com.weldavex.shoppingguide.util.common.DensityUtil;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;

/**
 * 半价列表头部的轮播图布局
 *
 */

public final class HalfFareHeaderVH extends RecyclerView.ViewHolder
{
    private LinearLayout bannerContainer;//外层基布局
    private ConvenientBanner banner;    //轮播的控件
    private Context context;
    /**
     * The page click listeners read this list when a click happens, so it must stay in step with
     * the list given to setPages.
     */
    private List<HalfFareNewBannerBean> banners;

    public HalfFareHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The application context outlives the activity; it is also the context later passed to
        // PageRouter.open.
        context = activity.getApplicationContext();
        bannerContainer = (LinearLayout) itemView.findViewById(R.id.linear_half_fare_banner_base);
        banner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner_half_fare);
        //根据屏幕的宽度来动态计算banner的高度，按宽高比4：1的比例显示
        int screenWidth = DensityUtil.getScreenWidth(context);
        Logger.debug("DiscountHeaderVH_DiscountHeaderVH--screenWith-->" + screenWidth);
        // Example: if getScreenWidth gives 1080 and dp2px gives 60 for 20 dp, the banner width is
        // 1020 and the height is 1020 / 4 = 255, with integer division dropping any remainder.
        screenWidth = screenWidth - DensityUtil.dp2px(context, 20.0);
        Logger.debug("DiscountHeaderVH_DiscountHeaderVH--bannerWith-->" + screenWidth);
        int bannerHeight = screenWidth / 4;
        Logger.debug("DiscountHeaderVH_DiscountHeaderVH--bannerHeight-->" + bannerHeight);
        // The cast requires the banner's parent to be a LinearLayout. The width is forced to match
        // the parent, and only the height is computed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
    }

    /**
     * The list must be non-null. An empty list hides the whole banner container, a non-empty one
     * shows it. A single item is shown without looping. More than one item loops and gets the
     * normal and selected oval drawables.
     */
    public void setBanners(List<HalfFareNewBannerBean> banners) {
        this.banners = banners;
        if (this.banners.size() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            //如果图片的数量超过1个，就需要轮播显示，只有1张的话就只静态显示即可
            if (this.banners.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // Each createHolder() builds a new HalfFareBannerViewHolder; the banner list is passed
            // alongside it.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    HalfFareBannerViewHolder halfFareBannerViewHolder = new HalfFareBannerViewHolder();
                    halfFareBannerViewHolder.setListener(new HalfFareBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position indexes the current banners field, so this relies on
                            // the pages shown matching that list.
                            HalfFareNewBannerBean bean = HalfFareHeaderVH.this.banners.get(position);
                            PageRouter.open(context, bean.getJump_type(), bean.getJump_value(), bean.getTitle(), bean.getUrl());
                        }
                    });
                    return halfFareBannerViewHolder;
                }
            }, this.banners);
        } else {
            // Nothing is passed to the banner in this branch, so it keeps any pages from an
            // earlier non-empty call while hidden.
            bannerContainer.setVisibility(View.GONE);
        }
    }

}
