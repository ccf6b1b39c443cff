package com.weldavex.shoppingguide.model;

/**
 * One row of the every-rush "rushing now" list. A goods row rushes for qiang_sort hours from its
 * start_time. The round tag, count tag and count time (seconds left) are worked out by the list.
 */
public class EveryRushGoodsBean extends RushGoodsBean<EveryRushBannerBean> {

    private String qiang_sort;

    private String rushRoundTag;
    private int countTag;

    public String getQiang_sort() {
        return qiang_sort;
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
}
