package com.weldavex.shoppingguide.ui.fragment.iview;

/**
 * A category's discount list: its category id and the title of the banner that opened it, and the
 * list's views, with the host's float button.
 */
public interface DiscountListView extends BannerGoodsListView {

    String getBannerTitle();

    int getCategoryId();
}
