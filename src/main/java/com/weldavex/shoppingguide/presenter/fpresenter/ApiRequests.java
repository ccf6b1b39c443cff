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
 * The requests that the presenters share: a route with its filters, signed, and its answer turned
 * into its data (an answer whose status is not 0, or that has no data, is an error).
 */
public final class ApiRequests {

    static final String HOST = "http://mapi.guide.example/";

    private ApiRequests() {
    }

    public static ApiService api() {
        return ApiServiceFactory.create(HOST);
    }

    /** The signed params of a route and its filters, given as key, value, key, value... */
    public static Map<String, String> params(Context context, String route, String... filters) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam(route));
        for (int i = 0; i < filters.length; i += 2) {
            params.put(filters[i], RequestParamUtil.encodeParam(filters[i + 1]));
        }
        return RequestParamUtil.signParams(params, context);
    }

    /** The goods of a route and its filters. */
    public static Observable<List<GoodsNormalBean>> goods(Context context, String route, String... filters) {
        return api().getGoodsList(params(context, route, filters)).map(ApiRequests.<List<GoodsNormalBean>>data());
    }

    /** The banners of a route and its filters. */
    static Observable<List<RushBuyBannerBean>> banners(Context context, String route, String... filters) {
        return api().getRushBuyBanners(params(context, route, filters)).map(ApiRequests.<List<RushBuyBannerBean>>data());
    }

    static <T> Func1<BaseResponse<T>, T> data() {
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
