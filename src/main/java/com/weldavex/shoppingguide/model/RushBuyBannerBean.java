package com.weldavex.shoppingguide.model;

/**
 * A banner of the rush pages: its picture and the page it opens (jump_type and jump_value, see
 * PageRouter).
 */
public class RushBuyBannerBean {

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
