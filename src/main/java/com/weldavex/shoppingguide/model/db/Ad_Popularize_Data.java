package com.weldavex.shoppingguide.model.db;

/**
 * An ad of a Today category page: its picture and the page it opens (jump type and value, see
 * {@link com.weldavex.shoppingguide.ui.activity.PageRouter}).
 */
public class Ad_Popularize_Data {

    private String title;
    private String img_url;
    private int jump_type;
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
