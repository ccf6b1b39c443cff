package com.weldavex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture address into an image view.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView image) {
        Glide.with(context).load(url).into(image);
    }
}
