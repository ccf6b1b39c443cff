/*
 * Shows RushBuyBannerBean items as ConvenientBanner pages with rounded corners. createView saves
 * its context, inflates the page and caches the ImageView. UpdateUI binds a tap on that image to
 * the listener with the page position. It then loads the bean's URL through Glide as a bitmap with
 * a RoundedCornersTransformation given 10. Because UpdateUI reads both cached fields, createView
 * has to run first, and setListener has to precede any tap.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.util.picload.glide.RoundedCornersTransformation;

/**
 * 描述：限时抢购 轮播图 viewHolder
 */

public class RushBuyBannerViewHolder implements Holder<RushBuyBannerBean> {

    private ImageView image;
    private View rootView;

    private OnItemClickListener listener;
    public RushBuyBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.item_banner_discount, null);
        image = (ImageView) rootView.findViewById(R.id.img_banner_discount);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean defbean) {

        // A new handler replaces the old one on every bind, so a tap reports the position last
        // passed in.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // Loads with the context stored by createView, not the parameter, with a rounded-corner
        // transformation.
        Glide.with(this.context).load(defbean.getUrl())
                .asBitmap()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(this.context
                        , 10)})
                .into(image);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
