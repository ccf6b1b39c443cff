package com.weldavex.shoppingguide.model;

/**
 * The Today tab's floating ad: its picture (none: no ad).
 */
public class TodayFloatAdBean {

    private String image;

    public String getImage() {
        return image;
    }
}
