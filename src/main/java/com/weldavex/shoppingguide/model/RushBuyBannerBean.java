package com.weldavex.shoppingguide.model;

/**
 * A banner of the rush pages: its picture and the page it opens.
 */
public class RushBuyBannerBean extends BannerBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
