/*
 * Holds the header row of a RecyclerView list that hosts a ConvenientBanner carousel of image
 * URLs. The constructor finds the banner. bindData sets looping and the page indicator from the
 * list size, then hands the list to the banner with a creator that builds one XbtjBannerViewHolder
 * per page.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;

import java.util.List;

/**
 * 描述：    xbtj 列表头部轮播图
 */

public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    private Context context;
    private List<String> images;
    private Activity activity;
    public static ConvenientBanner banner;

    public XbtjHeaderVH(View itemView, Activity bind_activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        activity = bind_activity;
        context = activity.getApplicationContext();

    }

    public void bindData(List<String> datas) {

        images = datas;
        // With an empty list nothing is changed and no pages are set; a null list throws here.
        if (images.size() > 0) {
            // Two or more URLs loop with a centred dot indicator, while a single URL does not loop
            // and gets no indicator; for example, a list of 3 loops and a list of 1 stays fixed.
            if (images.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public XbtjBannerViewHolder createBannerHolder() {
                    XbtjBannerViewHolder holder = new XbtjBannerViewHolder();
                    // The banner holder calls its listener on every tap without a null check, so
                    // one is set here.
                    holder.setListener(new XbtjBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                    return holder;
                }
            }, images);
        }
    }
}
