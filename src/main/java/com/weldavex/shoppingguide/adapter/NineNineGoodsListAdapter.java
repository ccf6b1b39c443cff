package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.DoubleElevenBannerViewHolder;
import com.weldavex.shoppingguide.model.CommonDoubleElevenBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;

import java.util.List;

/**
 * A goods grid of the nine-nine tab and of NineNieActivity: the list's banners on top (when it has
 * any), then its goods as grid cells, or one empty row once a load has answered with no goods.
 */
public class NineNineGoodsListAdapter extends BannerGoodsGridAdapter<CommonDoubleElevenBean> {

    public NineNineGoodsListAdapter(Context context) {
        super(context, R.layout.item_nine_nine_banner, R.id.convenient_banner_nine_nine, R.layout.item_nine_nine_empty);
    }

    public void setBanners(List<CommonDoubleElevenBean> banners) {
        setBannerData(banners);
    }

    /** One DoubleElevenBannerViewHolder page per bean; a tap opens the page it names. */
    @Override
    CBViewHolderCreator bannerPages(final List<CommonDoubleElevenBean> data) {
        return new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                DoubleElevenBannerViewHolder holder = new DoubleElevenBannerViewHolder();
                holder.setListener(new DoubleElevenBannerViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        CommonDoubleElevenBean bean = data.get(position);
                        PageRouter.open(context, bean.getJump_type(), bean.getJump_value(), bean.getTitle(), bean.getImage());
                    }
                });
                return holder;
            }
        };
    }
}
