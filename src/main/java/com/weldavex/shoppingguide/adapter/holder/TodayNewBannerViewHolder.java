/*
 * Renders TodayNewBannerBean items as pages of a ConvenientBanner. createView inflates the page
 * layout and keeps its ImageView in a field. UpdateUI loads the bean's getImage value into that
 * image with ImageLoader. It also attaches a click handler that sends the view and page position
 * to the listener from setListener. The handler calls the listener unchecked, so one must be set
 * before a page can be tapped.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.TodayNewBannerBean;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：今日上新 新版 banner ViewHolder
 */

public class TodayNewBannerViewHolder implements Holder<TodayNewBannerBean> {

    private OnItemClickListener listener;
    private ImageView image;
    private View rootView;

    public TodayNewBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        image = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean defbean) {
        // Bound again on each UpdateUI; the newest handler wins and carries that call's position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        ImageLoader.load(context, defbean.getImage(), image);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
