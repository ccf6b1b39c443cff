package com.weldavex.shoppingguide.model;

/**
 * A new-arrival banner of the Today picks page: its picture and the page it opens
 * (jump_type as PageRouter reads it, with jump_value and title).
 */
public class TodayNewBannerBean {

    private String image;
    private int jump_type;
    private String jump_value;
    private String title;

    public String getImage() {
        return image;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getTitle() {
        return title;
    }
}
