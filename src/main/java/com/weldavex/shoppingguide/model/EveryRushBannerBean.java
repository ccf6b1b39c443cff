package com.weldavex.shoppingguide.model;

/**
 * One banner of the every-rush "rushing now" list: its picture, title and where a click leads
 * (jump_type and jump_value as {@link com.weldavex.shoppingguide.ui.activity.PageRouter} takes them).
 */
public class EveryRushBannerBean {

    private String url;
    private String title;
    private int jump_type;
    private String jump_value;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
