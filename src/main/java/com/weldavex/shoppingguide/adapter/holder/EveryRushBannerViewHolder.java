/*
 * Backs each page of a ConvenientBanner showing EveryRushBannerBean items. createView inflates the
 * page layout with no parent and keeps its ImageView. UpdateUI then loads the bean's URL into that
 * ImageView and binds a click handler that passes the view and page position to the listener given
 * through setListener. The listener is dereferenced when a page is tapped, so it needs to be set
 * first.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.EveryRushBannerBean;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：每日疯抢-轮播图
 *
 */

public class EveryRushBannerViewHolder implements Holder<EveryRushBannerBean> {

    private OnItemClickListener listener;
    private ImageView image;
    private View rootView;

    public EveryRushBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_every_rush, null);
        image = (ImageView) rootView.findViewById(R.id.img_every_rush_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, EveryRushBannerBean defbean) {
        // The final position parameter is captured by the handler, and rebinding the page replaces
        // the handler with one holding the new position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        ImageLoader.load(context, defbean.getUrl(), image);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
