/*
 * Renders banner pages whose data is a bare image URL string, for use with ConvenientBanner;
 * XbtjHeaderVH creates these holders. createView inflates the page and caches its ImageView.
 * UpdateUI loads the URL into that image through ImageLoader and routes taps, with the page
 * position, to the listener. setListener must be called before a tap, and createView before
 * UpdateUI.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：xbtj 轮播图 viewHolder
 */

public class XbtjBannerViewHolder implements Holder<String> {

    private OnItemClickListener listener;
    private ImageView image;
    private View rootView;

    public XbtjBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        image = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String url) {

        // Replacing the handler on every bind keeps the reported position in step with the URL
        // shown.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        ImageLoader.load(context, url, image);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
