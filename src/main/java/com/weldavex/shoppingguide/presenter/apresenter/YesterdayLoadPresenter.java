/*
 * Fetches yesterday's goods for one attached list and appends them to its adapter. attach must run
 * before loadYesterdayData, since the route is sent with the stored context and the answer goes to
 * the stored adapter. The request runs on the IO scheduler and delivers on the main thread.
 */
package com.weldavex.shoppingguide.presenter.apresenter;

import android.content.Context;

import com.weldavex.shoppingguide.adapter.NewsArrivalListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.presenter.fpresenter.ApiRequests;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads yesterday's picks into the Today picks list (the list's footer button calls it).
 */
public final class YesterdayLoadPresenter {

    private static Context context;
    private static NewsArrivalListAdapter adapter;

    private YesterdayLoadPresenter() {
    }

    /** The list that yesterday's picks go to. */
    public static void attach(Context listContext, NewsArrivalListAdapter listAdapter) {
        // The static field keeps the application-wide context rather than the list's own, so it
        // outlives any one screen.
        context = listContext.getApplicationContext();
        adapter = listAdapter;
    }

    public static void loadYesterdayData() {
        // This captures the adapter at call time, so a later attach does not redirect an answer
        // already on its way.
        final NewsArrivalListAdapter target = adapter;
        ApiRequests.goods(context, "today/yesterday")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsNormalBean>>() {
                    @Override
                    public void call(List<GoodsNormalBean> goods) {
                        // A status other than 0 or missing data never reaches here; ApiRequests
                        // turns it into an error for the handler below.
                        target.addYesterdayGoods(goods);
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
