/*
 * Shows the goods now on rush sale, each with its own countdown, on the first page of the rush
 * screen. initView sets up the RecyclerView and calls loadData, which cancels old timers and any
 * pending request, fetches the list on an IO thread and hands it on the main thread to
 * formatGoods. formatGoods tags each item with its round time and seconds left, gives the list to
 * the adapter or turns the parent to its second page when the list is empty, and starts one timer
 * per row that writes the remaining seconds back into goodsList. Tapping a row asks the server for
 * the goods link and opens it in a browser.
 */
package com.weldavex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.model.EveryRushGoodsBean;
import com.weldavex.shoppingguide.model.response.ResponseEveryRush;
import com.weldavex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.weldavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.common.DensityUtil;
import com.weldavex.shoppingguide.util.log.Logger;
import com.weldavex.shoppingguide.util.browser.BrowserUtil;
import com.weldavex.shoppingguide.util.time.TimeUtil;
import com.weldavex.shoppingguide.util.timer.CountDownTimer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时抢，正在抢
 */
public final class EveryRushListIngFragment1120 extends BaseChildFragment {
    /**
     * Static handle on this fragment's view, set in onCreateView and onActivityCreated and cleared
     * in onDestroyView.
     */
    protected static View contentView;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    private RecHalfFareIngListAdapter1120 adapter;
    /**
     * The raw list from the last successful answer; formatGoods edits these same objects in place.
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();
    /**
     * The list the adapter shows and the timers write into by index; formatGoods puts a new list
     * here on each successful load.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * The load under way, if any: a new load or the end of the view drops its answer.
     */
    private Subscription subscription;

    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    private void onPageChanged(int lastItemPosition) {

    }

    /**
     * Old timers are cancelled before a new answer can start fresh ones, otherwise two timers
     * would write into the same row index.
     */
    private void loadData() {
        // 倒计时停止
        if (countDownTimers.size() > 0) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        // An earlier load still under way would start a second set of timers over the same rows.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        Map<String, Object> parms = new HashMap<>();
        // Each value is encoded by RequestParamUtil and the whole map is signed before sending;
        // rob and type are both sent as 1.
        parms.put("r", RequestParamUtil.encodeParam("ddq/every"));
        parms.put("rob", RequestParamUtil.encodeParam("1"));
        parms.put("type", RequestParamUtil.encodeParam("1"));
        // Kept in subscription so the next loadData or onDestroyView can drop it; the request runs
        // on an IO thread and both callbacks on the main thread, where views may be touched.
        subscription = ApiServiceFactory.create("http://mapi.guide.example/")
                .getEveryRushList(RequestParamUtil.signParams(parms, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush responseEveryRush) {
                        // Uses the parent's static layout, so the parent's inflateLayout must
                        // have run. Any answer ends the refresh.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        // Only status 0 replaces the list; otherwise the old rows stay, but their
                        // countdowns, already cancelled in loadData, do not restart.
                        if (responseEveryRush != null && responseEveryRush.getStatus() == 0) {
                            rushGoods = responseEveryRush.getData();
                            formatGoods(rushGoods);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure also stops the spinner, and the list keeps its old rows.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * One timer per row of goodsList, in row order; loadData and onDestroyView cancel them all.
     */
    List<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * 创建倒计时
     *
     * @param goods
     * @param position
     * @return
     */
    private CountDownTimer createCountDown(final EveryRushGoodsBean goods, final int position) {
        // countTime is in seconds; for example 3600 becomes a 3,600,000 ms countdown.
        long millseconds = goods.getCountTime() * 1000L;
        // Ticks every 10 ms; each tick stores whole seconds left, so 3,599,990 ms left stores
        // 3599.
        CountDownTimer countDownTimer = new CountDownTimer(millseconds, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // position is the row index at creation; the write goes into whichever list
                // goodsList holds when the tick runs.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                // 倒计时刷新adapter
                refreshLayout(true);
                // After the time is stored, the view is asked to relayout and the adapter redraws
                // its countdowns.
                adapter.refreshCountDown();
            }

            // At zero the adapter's refreshAll runs instead of refreshCountDown.
            @Override
            public void onFinish() {
                // 倒计时结束
                adapter.refreshAll();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    private void formatGoods(List<EveryRushGoodsBean> goods) {
        // A local list under the field's name: it is filled first and put into this.goodsList only
        // after every item is processed.
        List<EveryRushGoodsBean> goodsList = new ArrayList<>();
        long countTime;
        for (EveryRushGoodsBean good : goods) {
            // The round tag is the five characters ending three before the end of start_time, so a
            // start time ending in "10:00:00" gives "10:00"; start_time must be at least eight
            // characters long.
            good.setRushRoundTag(good.getStart_time().substring(good.getStart_time().length() - 8, good.getStart_time().length() - 3));
            long startTimeMillis = TimeUtil.parseTimeMillis(good.getStart_time());
            Logger.debug("EveryRushListIngFragment1120_formatToShortData---Start_time->" + good.getStart_time());

            Logger.debug("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + good.getQiang_sort());
            long millis = TimeUtil.qiangSortToMillis(good.getQiang_sort());
            good.setCountTag(RecHalfFareIngListAdapter1120.COUNT_TO_END);
            // Counts against server_time rather than the device clock, so a wrong phone time does
            // not shift it. The end time is in milliseconds and server_time in seconds, the unit of
            // countTime, so the end time is turned into seconds first.
            countTime = (startTimeMillis + millis) / 1000L - good.getServer_time();
            Logger.debug("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            // For example, an end of 1,000,003,600,000 ms gives 1,000,003,600 s; with server_time
            // 1,000,000,000 the row counts down 3600 s.
            good.setCountTime(countTime);
            goodsList.add(good);
        }
        this.goodsList = goodsList;
        // An empty answer leaves the adapter's data as it was and turns the parent to the "ready"
        // page through its static selectPage.
        if (this.goodsList.size() > 0) {
            adapter.setData(this.goodsList);
        }
        //否则显示即将开始
        else {
            EveryRushFragment.selectPage(1);
        }
        // 每一项设置倒计时
        for (int n = 0; n < this.goodsList.size(); n++) {
            EveryRushGoodsBean good = this.goodsList.get(n);
            countDownTimers.add(createCountDown(good, n));

        }
        // Set again on every load; the tapped item comes from the adapter, so it matches the row
        // as shown.
        adapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushGoodsBean good = adapter.getItem(position);
                openGoodsUrl(good.getId());
            }
        });
    }

    /**
     * true asks for a new layout of the fragment's view when there is one; false invalidates the
     * view instead.
     */
    private void refreshLayout(boolean relayout) {
        if (relayout) {
            if (getView() != null) {
                Logger.debug("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * 根据goodsId请求后台拼接好的商品地址,然后用浏览器打开链接
     *
     * @param id 商品id
     */
    private void openGoodsUrl(String id) {
        // 商品id编码与参数编码
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("ddq/miu"));
        params.put("id", RequestParamUtil.encodeParam(id + ""));

        // The link opens only for a non-null answer with status 0; a failed request is only
        // printed.
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getEveryRushIntentData(RequestParamUtil.signParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData responseEveryRushIntentData) {
                        if (responseEveryRushIntentData != null && responseEveryRushIntentData.getStatus() == 0) {
                            String goodsUrl = responseEveryRushIntentData.getData().getUrl();
                            BrowserUtil.openUrl(getActivity(), goodsUrl, 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                    }
                });
    }

    //初始化布局-----------------------------------------------------------------------------------------------------------

    @Override
    protected void initPresenter() {
        super.initPresenter();
        if (isPrepared) {
        }
    }

    @Override
    public void initData() {
        // Called by the parent's onRefresh: it swaps in a new adapter over an empty list, so the
        // old rows vanish until loadData's answer arrives.
        refreshLayout(true);
        goodsList = new ArrayList<>();
        adapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(adapter);

        loadData();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isPrepared) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        contentView = getView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set again here because getView only returns the fragment's view once onCreateView has
        // returned.
        contentView = getView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        //设置分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 5));

        // The adapter starts on the empty goodsList; formatGoods later hands it the loaded data
        // through setData.
        adapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(adapter);
        // This listener turns the parent's pull-to-refresh on and off, so a refresh can start only
        // from this list.
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        // Set before lazyLoad so its isPrepared check sees the finished setup.
        isPrepared = true;
        lazyLoad();
        // First load; its timers and subscription are stopped in onDestroyView.
        loadData();
    }


    public void onLoadMore() {

    }

    /**
     * 滚动监听
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout(true);
            // With no cut line top stays -100, which is at most 200 and so turns refresh off.
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                int location[] = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                top = DensityUtil.px2dp(context.getApplicationContext(), location[1]);
            }
            final int first = layoutManager.findFirstVisibleItemPosition();


            Logger.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            Logger.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // Refresh is turned off when top is at most 200 or row 0 is not first (an empty list
            // gives -1), and on only when top is at least 210 with row 0 first. A top of 205 with
            // row 0 first matches neither test and keeps the last setting. Both branches also stop
            // any spinner.
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Each scroll step passes the last visible row to onPageChanged and asks the view to
            // relayout.
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            onPageChanged(lastItemPosition);
            refreshLayout(true);
        }
    }

    @Override
    protected void inflateLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // This layout must hold a RecyclerView with id swipe_target for the binder to find.
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {
        }

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdowns and the load end with the view, and the static field lets the view go.
        for (CountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        contentView = null;
    }
}
