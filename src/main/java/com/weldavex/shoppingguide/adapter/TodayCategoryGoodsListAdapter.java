package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.NewAdBannerViewHolder;
import com.weldavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.weldavex.shoppingguide.ui.activity.PageRouter;

import java.util.List;

/**
 * The list of a Today category page: the category's ads in a banner on top (when it has any), then
 * its goods as grid cells, or one empty row once a load has answered with no goods.
 */
public class TodayCategoryGoodsListAdapter extends BannerGoodsGridAdapter<Ad_Popularize_Data> {

    public TodayCategoryGoodsListAdapter(Context context) {
        super(context, R.layout.item_today_category_banner, R.id.convenient_banner_today_category, R.layout.item_today_category_empty);
    }

    public void setAds(List<Ad_Popularize_Data> ads) {
        setBannerData(ads);
    }

    /** One NewAdBannerViewHolder page per ad; a tap opens the page the ad names. */
    @Override
    CBViewHolderCreator bannerPages(final List<Ad_Popularize_Data> data) {
        return new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                NewAdBannerViewHolder holder = new NewAdBannerViewHolder();
                holder.setListener(new NewAdBannerViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Ad_Popularize_Data ad = data.get(position);
                        PageRouter.open(context, ad.getJump_type(), ad.getJump_value(), ad.getTitle(), ad.getImg_url());
                    }
                });
                return holder;
            }
        };
    }
}
