package com.weldavex.shoppingguide.model;

import java.util.List;

/**
 * One row of the every-rush "rushing now" list. A goods row starts its rush at start_time (Beijing
 * time, "yyyy-MM-dd HH:mm:ss") and rushes for qiang_sort hours; server_time is the server's clock in
 * epoch seconds. A row that carries banners is the list's banner row. The round tag, count tag and
 * count time (seconds left) are worked out by the list.
 */
public class EveryRushGoodsBean {

    private String id;
    private String title;
    private String image;
    private double price;
    private double original_price;
    private String start_time;
    private String qiang_sort;
    private long server_time;
    private List<EveryRushBannerBean> banners;

    private String rushRoundTag;
    private int countTag;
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

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public List<EveryRushBannerBean> getBanners() {
        return banners;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
