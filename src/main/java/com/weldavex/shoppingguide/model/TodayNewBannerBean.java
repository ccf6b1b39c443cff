package com.weldavex.shoppingguide.model;

/**
 * A new-arrival banner of the Today picks page: its picture and the page it opens.
 */
public class TodayNewBannerBean extends BannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
