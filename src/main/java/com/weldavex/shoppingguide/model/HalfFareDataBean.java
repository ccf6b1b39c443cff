package com.weldavex.shoppingguide.model;

/**
 * One row of the half-price "upcoming" list; its count time is the seconds until the start.
 */
public class HalfFareDataBean extends RushGoodsBean<HalfFareNewBannerBean> {
}
