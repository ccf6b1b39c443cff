/*
 * Renders one carousel page per CommonDoubleElevenBean for a ConvenientBanner. createView inflates
 * the page layout once and caches its ImageView. UpdateUI later fills that view with the bean's
 * image through ImageLoader and routes a tap to the listener with the page position. setListener
 * and createView must both run before the first tap, since the listener and the image field are
 * only read after being set.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.CommonDoubleElevenBean;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：双11banner viewholder
 */

public class DoubleElevenBannerViewHolder implements Holder<CommonDoubleElevenBean> {

    private OnItemClickListener listener;
    private ImageView image;
    private View rootView;

    public DoubleElevenBannerViewHolder() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_double_eleven, null);
        image = (ImageView) rootView.findViewById(R.id.img_new_double_eleven_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean defbean) {
        // Each bind swaps in a fresh handler, so the position reported is the one from the most
        // recent UpdateUI.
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
