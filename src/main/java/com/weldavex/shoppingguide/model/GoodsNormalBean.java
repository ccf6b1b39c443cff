/*
 * Holds one goods item of an API list, and RushGoodsBean extends it with its rush fields. The
 * fields are named after the JSON keys and there are no setters, so values arrive only through
 * Gson parsing by field name.
 */
package com.weldavex.shoppingguide.model;

/**
 * One goods item as the lists show it.
 */
public class GoodsNormalBean {

    private String id;
    private String title;
    private String image;
    /**
     * Prices and the coupon value are plain doubles, and sell_num is kept as text exactly as sent.
     */
    private double price;
    private double coupon_value;
    private String sell_num;
    /** 0: a new coupon. */
    private int is_new;
    /** 1: the goods has a video. */
    private int is_video;
    /**
     * goods_tag_icon and price_tag stay null when the answer leaves them out.
     */
    private String goods_tag_icon;
    private String price_tag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getPrice_tag() {
        return price_tag;
    }
}
