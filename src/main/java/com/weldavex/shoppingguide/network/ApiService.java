package com.weldavex.shoppingguide.network;

import com.weldavex.shoppingguide.model.response.ResponseGoodsList;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's web API: one address, the route in the "r" parameter, values encoded and signed by
 * {@link RequestParamUtil}.
 */
public interface ApiService {

    /** Goods: r=goods/list with cid, tag, keyword, round, sort, page. */
    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    /** The every-rush goods rushing now: r=ddq/every with rob=1. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.ResponseEveryRush> getEveryRushList(@QueryMap(encoded = true) Map<String, String> params);

    /** An every-rush goods' link: r=ddq/miu with id. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap(encoded = true) Map<String, String> params);

    /** The half-price goods starting soon: r=ddq/every with rob=2. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.ResponseHalfFare> getHalfFareData(@QueryMap(encoded = true) Map<String, String> params);

    /** A nine-nine tab's banners: r=nine/banner with tag. (The nine-nine goods, search results and
     *  category goods are getGoodsList with r=nine/goods + tag, r=nine/search + keyword and
     *  r=nine/category + cid.) */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.CommonDoubleElevenBean>>> getNineNineBanners(@QueryMap(encoded = true) Map<String, String> params);

    /** The Today title bar: r=today/title (logo, hot-search text). */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<com.weldavex.shoppingguide.model.TodayTitleBean>> getTodayTitleInfo(@QueryMap(encoded = true) Map<String, String> params);

    /** The Today tab's categories: r=today/classify. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.db.Today_Classify>>> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

    /** The Today picks page's banners: r=today/banner. (Today's and yesterday's picks are
     *  getGoodsList with r=today/goods and r=today/yesterday.) */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<com.weldavex.shoppingguide.model.TodayBannersBean>> getTodayBanners(@QueryMap(encoded = true) Map<String, String> params);

    /** The Today tab's floating ad: r=today/float_ad. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<com.weldavex.shoppingguide.model.TodayFloatAdBean>> getTodayFloatAd(@QueryMap(encoded = true) Map<String, String> params);

    /** A Today category page's ads: r=category/ads with cid. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.db.Ad_Popularize_Data>>> getCategoryAds(@QueryMap(encoded = true) Map<String, String> params);

    /** The editor-say page's address: r=editor/page. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.ResponsePageUrl> getEditorSayPage(@QueryMap(encoded = true) Map<String, String> params);

    /** The newest version of an app: r=personal/version with app (old or pro). */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.ResponseAppVersion> getAppVersion(@QueryMap(encoded = true) Map<String, String> params);

    /** A trade or personal page's address: r=personal/page with code (3000x trade, 2000x personal). */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.ResponsePageUrl> getPersonalPage(@QueryMap(encoded = true) Map<String, String> params);

    /** The search screen's hot words: r=search/hot. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.db.Goods_Search_Hot_New>>> getSearchHotWords(@QueryMap(encoded = true) Map<String, String> params);

    /** The search screen's categories: r=search/category. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.db.Today_Classify>>> getSearchCategories(@QueryMap(encoded = true) Map<String, String> params);

    /** Words related to a typed text: r=search/related with keyword. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<String>>> getSearchRelatedWords(@QueryMap(encoded = true) Map<String, String> params);

    /** The timed-rush rounds: r=ddq/rounds. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.RushBuyRoundBean>>> getRushBuyRounds(@QueryMap(encoded = true) Map<String, String> params);

    /** The banners of a rush page: r=ddq/banners, or r=discount/banners with cid. */
    @GET("api")
    Observable<com.weldavex.shoppingguide.model.response.BaseResponse<List<com.weldavex.shoppingguide.model.RushBuyBannerBean>>> getRushBuyBanners(@QueryMap(encoded = true) Map<String, String> params);
}
