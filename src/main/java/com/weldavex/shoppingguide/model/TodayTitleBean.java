package com.weldavex.shoppingguide.model;

/**
 * The Today title bar: the logo picture and the hot-search text of the search bar.
 */
public class TodayTitleBean {

    private String logo;
    private String hot_search;

    public String getLogo() {
        return logo;
    }

    public String getHot_search() {
        return hot_search;
    }
}
