package com.weldavex.shoppingguide.model;

/**
 * One banner of the half-price "upcoming" list: its picture, title and where a click leads.
 */
public class HalfFareNewBannerBean extends BannerBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
