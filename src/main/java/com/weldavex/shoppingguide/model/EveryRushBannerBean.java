package com.weldavex.shoppingguide.model;

/**
 * One banner of the every-rush "rushing now" list: its picture, title and where a click leads.
 */
public class EveryRushBannerBean extends BannerBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
