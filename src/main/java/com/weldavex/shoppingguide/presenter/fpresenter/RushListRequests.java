package com.weldavex.shoppingguide.presenter.fpresenter;

import android.content.Context;

import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.RushBuyBannerBean;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.network.ApiService;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * The requests that the rush and discount lists share: a route with one filter, signed, its answer
 * turned into its data (an answer whose status is not 0 is an error).
 */
final class RushListRequests {

    static final String HOST = "http://mapi.guide.example/";

    private RushListRequests() {
    }

    /** The goods of a route filtered by key=value (round or discount). */
    static Observable<List<GoodsNormalBean>> goods(Context context, String route, String key, String value) {
        return api().getGoodsList(params(context, route, key, value)).map(RushListRequests.<List<GoodsNormalBean>>data());
    }

    /** The banners of a route, optionally filtered by key=value. */
    static Observable<List<RushBuyBannerBean>> banners(Context context, String route, String key, String value) {
        return api().getRushBuyBanners(params(context, route, key, value)).map(RushListRequests.<List<RushBuyBannerBean>>data());
    }

    static Map<String, String> params(Context context, String route, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam(route));
        if (key != null) {
            params.put(key, RequestParamUtil.encodeParam(value));
        }
        return RequestParamUtil.signParams(params, context);
    }

    private static ApiService api() {
        return ApiServiceFactory.create(HOST);
    }

    private static <T> Func1<BaseResponse<T>, T> data() {
        return new Func1<BaseResponse<T>, T>() {
            @Override
            public T call(BaseResponse<T> response) {
                if (response.getStatus() != 0 || response.getData() == null) {
                    throw new IllegalStateException("status " + response.getStatus() + ": " + response.getMsg());
                }
                return response.getData();
            }
        };
    }
}
