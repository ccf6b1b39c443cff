package com.weldavex.shoppingguide.model;

/**
 * One banner of a nine-nine tab: its picture and the page it opens (jump type and value, see
 * {@link com.weldavex.shoppingguide.ui.activity.PageRouter}).
 */
public class CommonDoubleElevenBean {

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
