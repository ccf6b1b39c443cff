package com.weldavex.shoppingguide.model;

import java.util.List;

/**
 * One row of the half-price "upcoming" list. A goods row's rush starts at start_time (Beijing time,
 * "yyyy-MM-dd HH:mm:ss"); server_time is the server's clock in epoch seconds. A row that carries
 * banners is the list's banner row. The count time (seconds until the start) is worked out by the list.
 */
public class HalfFareDataBean {

    private String id;
    private String title;
    private String image;
    private double price;
    private double original_price;
    private String start_time;
    private long server_time;
    private List<HalfFareNewBannerBean> banners;

    private long countTime;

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

    public double getOriginal_price() {
        return original_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public List<HalfFareNewBannerBean> getBanners() {
        return banners;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
