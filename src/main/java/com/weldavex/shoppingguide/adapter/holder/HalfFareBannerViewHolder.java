/*
 * Builds carousel pages for HalfFareNewBannerBean items under the ConvenientBanner Holder
 * contract. createView inflates the page and caches its ImageView. UpdateUI loads the bean's URL
 * into that image with ImageLoader and forwards taps, with the page position, to the listener.
 * createView has to run before UpdateUI because the image field is filled there. A listener must
 * be set before any tap, since the click handler calls it directly.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.HalfFareNewBannerBean;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：半价 banner ViewHolder
 */

public class HalfFareBannerViewHolder implements Holder<HalfFareNewBannerBean> {

    private OnItemClickListener listener;
    public HalfFareBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private ImageView image;
    private View rootView;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_half_fare, null);
        image = (ImageView) rootView.findViewById(R.id.img_banner_half_fare);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, HalfFareNewBannerBean defbean) {

        // Bound on every UpdateUI, replacing the previous handler, so the reported position tracks
        // the bean currently shown.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        ImageLoader.load(context,defbean.getUrl(),image);

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
