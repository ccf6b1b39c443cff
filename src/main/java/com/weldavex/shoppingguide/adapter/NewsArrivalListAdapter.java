/*
 * Lays out the Today picks list in a RecyclerView: up to two banner rows on top, then one grid
 * cell per goods, then a footer row. setBanners, setGoods and addYesterdayGoods fill the fields
 * that getItemCount and getItemViewType read to map each position to a row type. isFullSpan tells
 * a grid layout which rows take the whole width. setGoods clears yesterdayLoaded, so the footer's
 * load button shows again once today's goods are replaced.
 */
package com.weldavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.weldavex.shoppingguide.adapter.holder.TodayNewBannerViewHolder;
import com.weldavex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.weldavex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.TodayNewBannerBean;
import com.weldavex.shoppingguide.ui.activity.PageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Today picks list: the header banner (XbtjHeaderVH, when it has pictures), the new-arrival
 * banners (TodayNewBannerViewHolder pages, when there are any), the goods (today's, then
 * yesterday's once loaded) and the footer with the button that loads yesterday's picks.
 */
public class NewsArrivalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NEW_BANNER = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_FOOTER = 3;

    private final Activity activity;
    private List<String> headerImages = new ArrayList<>();
    private List<TodayNewBannerBean> newBanners = new ArrayList<>();
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    /**
     * True once addYesterdayGoods has run since the last setGoods; while it is true, the footer
     * hides its load area.
     */
    private boolean yesterdayLoaded;

    public NewsArrivalListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoods(List<GoodsNormalBean> todayGoods) {
        goods.clear();
        // Unlike setBanners, this does not turn null into an empty list, so todayGoods must not be
        // null.
        goods.addAll(todayGoods);
        yesterdayLoaded = false;
        notifyDataSetChanged();
    }

    public void setBanners(List<String> header, List<TodayNewBannerBean> banners) {
        headerImages = header == null ? new ArrayList<String>() : header;
        newBanners = banners == null ? new ArrayList<TodayNewBannerBean>() : banners;
        notifyDataSetChanged();
    }

    /** Adds yesterday's picks after today's; the footer's load button goes. */
    public void addYesterdayGoods(List<GoodsNormalBean> yesterdayGoods) {
        goods.addAll(yesterdayGoods);
        yesterdayLoaded = true;
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goods.size();
    }

    /** The rows above the goods. */
    public int getHeaderCount() {
        // Counts each banner kind that has data, giving 0, 1 or 2 rows. For example, header
        // pictures with no new-arrival banners give 1, so the goods start at position 1.
        return (headerImages.isEmpty() ? 0 : 1) + (newBanners.isEmpty() ? 0 : 1);
    }

    /**
     * Banner and footer rows span the full width; only goods rows are single grid cells.
     */
    public boolean isFullSpan(int position) {
        return getItemViewType(position) != TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // The footer is added only when there are goods. With 1 header row and 10 goods the count
        // is 1 + 10 + 1 = 12; with no goods, only the header rows remain.
        return getHeaderCount() + goods.size() + (goods.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // When there are header pictures, the header banner always takes position 0. Otherwise
        // position 0 can be the new-arrival row.
        if (position == 0 && !headerImages.isEmpty()) {
            return TYPE_HEADER;
        }
        // Any header position left is the new-arrival row: position 1 when both kinds are present,
        // position 0 when only new banners are.
        if (position < getHeaderCount()) {
            return TYPE_NEW_BANNER;
        }
        // Past the headers, the goods index decides the type. With 2 header rows and 10 goods,
        // positions 2 to 11 are goods and 12 is the footer.
        return position - getHeaderCount() < goods.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_HEADER:
                return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
            case TYPE_NEW_BANNER:
                return new NewBannerVH(inflater.inflate(R.layout.item_today_new_banner, parent, false));
            case TYPE_FOOTER:
                return new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
            default:
                return new ForecastGoodsListGridVH(inflater.inflate(R.layout.item_goods_grid, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the bind by the holder's class. A goods cell reads goods at its position minus the
        // header rows, so with 2 header rows position 2 shows goods 0.
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).bindData(headerImages);
        } else if (holder instanceof NewBannerVH) {
            ((NewBannerVH) holder).bind(newBanners);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).bindLoadClick();
            // yesterdayLayout is read through XbtjFooterVH as a static member. It is hidden once
            // yesterday's picks are in and shown again after setGoods.
            XbtjFooterVH.yesterdayLayout.setVisibility(yesterdayLoaded ? View.GONE : View.VISIBLE);
        } else {
            ((ForecastGoodsListGridVH) holder).bindGoods(goods.get(position - getHeaderCount()));
        }
    }

    /**
     * The row of new-arrival banners; a banner opens the page its bean names.
     */
    class NewBannerVH extends RecyclerView.ViewHolder {

        private final ConvenientBanner banner;

        NewBannerVH(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.banner_today_new);
        }

        void bind(final List<TodayNewBannerBean> banners) {
            // Loops only with two or more banners, so a single banner stays still.
            banner.setCanLoop(banners.size() > 1);
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            // Each bind sets a new page creator. Its click listener reads the list passed to this
            // bind, so a tap on page n opens banner n of that list through PageRouter.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    TodayNewBannerViewHolder holder = new TodayNewBannerViewHolder();
                    holder.setListener(new TodayNewBannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            TodayNewBannerBean bean = banners.get(position);
                            PageRouter.open(activity, bean.getJump_type(), bean.getJump_value(), bean.getTitle(), bean.getImage());
                        }
                    });
                    return holder;
                }
            }, banners);
        }
    }
}
