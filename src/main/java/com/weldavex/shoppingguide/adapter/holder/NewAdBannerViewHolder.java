/*
 * Displays Ad_Popularize_Data records as ConvenientBanner pages. createView inflates the page with
 * no parent and holds on to its ImageView. UpdateUI then fills that image from the record's
 * getImg_url value via ImageLoader. The same call binds a click handler that reports the view and
 * page position to the listener. The image field is only valid after createView, and a tap needs
 * setListener to have been called.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：新版广告 banner ViewHolder
 */

public class NewAdBannerViewHolder implements Holder<Ad_Popularize_Data> {

    private OnItemClickListener listener;
    private ImageView image;
    private View rootView;

    public NewAdBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        image = (ImageView) rootView.findViewById(R.id.img_new_ad_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data defbean) {
        // Replaced on each bind, so a reused page reports the position of the record it currently
        // shows.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        ImageLoader.load(context, defbean.getImg_url(), image);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
