/*
 * Supplies one page of a ConvenientBanner carousel for RushBuyBannerBean items. createView
 * inflates the page layout and keeps its ImageView. UpdateUI is then called with a page's position
 * and bean: it loads the bean's URL into that image and wires the image's click to the listener.
 * createView must run before UpdateUI, because the image field is set there. setListener must be
 * called before a page can be tapped.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：ddq 轮播图 ViewHolder
 */

public class DdqBannerViewHolder implements Holder<RushBuyBannerBean> {

    private OnItemClickListener listener;
    private ImageView image;
    private View rootView;
    public DdqBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        image = (ImageView) rootView.findViewById(R.id.img_ddq_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean defbean) {
        // setOnClickListener replaces any earlier handler, so a reused page reports the position
        // from its latest UpdateUI call.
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
