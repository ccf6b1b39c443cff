package com.weldavex.shoppingguide.model;

import java.util.List;

/**
 * The banners of the Today picks page: the header's pictures and the new-arrival banners.
 */
public class TodayBannersBean {

    private List<String> header;
    private List<TodayNewBannerBean> banners;

    public List<String> getHeader() {
        return header;
    }

    public List<TodayNewBannerBean> getBanners() {
        return banners;
    }
}
