/*
 * Stand-in for the ConvenientBanner library (not served by any registry): one page's holder,
 * which makes the page's view and then fills it with the item at a position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
