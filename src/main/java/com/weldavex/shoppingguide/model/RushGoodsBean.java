package com.weldavex.shoppingguide.model;

import java.util.List;

/**
 * One row of a half-price rush list: a goods row with its original price and the time its rush
 * starts (start_time, Beijing time, "yyyy-MM-dd HH:mm:ss"); server_time is the server's clock in
 * epoch seconds. A row that carries banners (of type B) is the list's banner row. The count time
 * (seconds) is worked out by the list.
 */
public class RushGoodsBean<B extends BannerBean> extends GoodsNormalBean {

    private double original_price;
    private String start_time;
    private long server_time;
    private List<B> banners;

    private long countTime;

    public double getOriginal_price() {
        return original_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public List<B> getBanners() {
        return banners;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
