package com.weldavex.shoppingguide.model;

/**
 * What every banner carries besides its picture: its title and the page a click opens (jump_type
 * and jump_value as {@link com.weldavex.shoppingguide.ui.activity.PageRouter} takes them).
 */
public class BannerBean {

    private String title;
    private int jump_type;
    private String jump_value;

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
