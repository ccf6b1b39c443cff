/*
 * Converts between dp and pixels with the display density, rounding by adding 0.5 before the cast.
 * For example, 10 dp at density 2.75 is 27.5, plus 0.5, which gives 28 px.
 */
package com.weldavex.shoppingguide.util.common;

import android.content.Context;

/**
 * Converts between dp and pixels and reads the screen size.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dp(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
