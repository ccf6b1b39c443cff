package com.weldavex.shoppingguide.model;

/**
 * One banner of a nine-nine tab: its picture and the page it opens.
 */
public class CommonDoubleElevenBean extends BannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
