package com.weldavex.shoppingguide.network;

import com.weldavex.shoppingguide.model.response.ResponseGoodsList;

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
}
