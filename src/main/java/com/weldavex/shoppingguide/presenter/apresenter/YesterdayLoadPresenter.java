package com.weldavex.shoppingguide.presenter.apresenter;

import android.content.Context;

import com.weldavex.shoppingguide.adapter.NewsArrivalListAdapter;
import com.weldavex.shoppingguide.model.response.ResponseGoodsList;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads yesterday's picks into the Today picks list (the list's footer button calls it).
 */
public final class YesterdayLoadPresenter {

    private static final String HOST = "http://mapi.guide.example/";

    private static Context context;
    private static NewsArrivalListAdapter adapter;

    private YesterdayLoadPresenter() {
    }

    /** The list that yesterday's picks go to. */
    public static void attach(Context listContext, NewsArrivalListAdapter listAdapter) {
        context = listContext.getApplicationContext();
        adapter = listAdapter;
    }

    public static void loadYesterdayData() {
        final NewsArrivalListAdapter target = adapter;
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("today/yesterday"));
        ApiServiceFactory.create(HOST).getGoodsList(RequestParamUtil.signParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            target.addYesterdayGoods(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The footer's button stays for another try.
                        Logger.debug("YesterdayLoadPresenter_loadYesterdayData-->" + throwable);
                    }
                });
    }
}
