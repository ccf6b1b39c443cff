/*
 * Shows the upcoming rush-buy goods in a vertical list, each with its own countdown to its start.
 * loadRushData signs a request, fetches the list on an IO thread and, back on the main thread,
 * passes it to formatToShortData. That method stamps each item with a count time, hands the list
 * to the adapter and starts one RushCountDownTimer per row; each tick writes the seconds left back
 * into the item and redraws the list. The views, adapter, data, timers and pending load are
 * static, so the static refresh() can reach them, and every instance shares them. A scroll
 * listener turns the parent EveryRushFragment's pull-to-refresh on or off from the list position
 * and a divider's height on screen.
 */
package com.weldavex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.weldavex.shoppingguide.model.HalfFareDataBean;
import com.weldavex.shoppingguide.model.response.ResponseHalfFare;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.common.DensityUtil;
import com.weldavex.shoppingguide.util.log.Logger;
import com.weldavex.shoppingguide.util.time.TimeUtil;
import com.weldavex.shoppingguide.util.timer.RushCountDownTimer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日抢购-待抢购商品列表
 */
public final class EveryRushListReadyFragment1120 extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    /**
     * Static view and adapter references are set in inflateLayout and initView and cleared in
     * onDestroyView; the static loaders assume they are set in between.
     */
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;
    private static RecHalfFareReadyListAdapter1120 adapter;
    protected static View fragmentView;
    /**
     * Last list from the server; each countdown tick indexes into it by row position.
     */
    private static List<HalfFareDataBean> dataList = new ArrayList<>();
    /**
     * Holds the same beans as dataList in the same order and is the list the adapter draws, so a
     * tick that updates dataList.get(position) changes the row on screen.
     */
    private static List<HalfFareDataBean> shortDataList = new ArrayList<>();
    /**
     * 倒计时List
     */
    static List<RushCountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * The load under way, if any: a new load or the end of the view drops its answer.
     */
    private static Subscription subscription;

    /**
     * Running sum of vertical scroll deltas since the last load; loadRushData resets it to 0.
     */
    private static long scrollOffset;

    private LinearLayoutManager layoutManager;


    /**
     * Entry point for outside callers: asks for a layout pass, then reloads. recyclerView must be
     * set, because loadRushData takes the signing context from it.
     */
    public static void refresh() {
        relayoutRootView();
        loadRushData();
    }

    private void relayoutContent() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    /**
     * Resets the scroll offset, stops the old countdowns and any pending load, then requests the
     * rush list; the reply is applied on the main thread.
     */
    private static void loadRushData() {
        scrollOffset = 0;
        /**
         * 取消定时器
         */
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer c : countDownTimers) {
                c.cancel();
            }
            // A fresh list, so timers for the new rows are not mixed with the cancelled ones.
            countDownTimers = new ArrayList<>();
        }
        // An earlier load still under way would start a second set of timers over the same rows.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        /**
         * 加载数据
         */
        Map<String, Object> parameters = new HashMap<>();
        // Each value is encoded by RequestParamUtil before the whole map is signed with the list's
        // context.
        parameters.put("r", RequestParamUtil.encodeParam("ddq/every"));
        parameters.put("rob", RequestParamUtil.encodeParam("2"));
        parameters.put("type", RequestParamUtil.encodeParam("1"));

        // The network call runs on the IO scheduler and both callbacks run on the main thread,
        // where they may touch views and the adapter.
        subscription = ApiServiceFactory.create("http://mapi.service.example/")
                .getHalfFareData(RequestParamUtil.signParams(parameters, recyclerView.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare responseHalfFare) {
                        if (responseHalfFare != null) {
                            // Ends the parent's pull-to-refresh spinner for any non-null reply,
                            // whatever its status.
                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            // Only status 0 replaces the rows; another status leaves the old rows
                            // in place.
                            if (responseHalfFare.getStatus() == 0) {
                                dataList = responseHalfFare.getData();
                                formatToShortData(dataList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load also ends the spinner, and the old rows stay.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 创建 计时器
     */
    private static RushCountDownTimer createCountDownTimer(HalfFareDataBean halfFareDataBean, final int position) {
        // getCountTime is taken as seconds: a value of 90 gives a 90,000 ms timer that ticks every
        // 10 ms.
        long countTime = halfFareDataBean.getCountTime() * 1000L;
        RushCountDownTimer rushCountDownTimer = new RushCountDownTimer(countTime, 10L) {
            @Override
            public void onFinish() {
                // position is fixed when the timer is made, so it fits only the list it was made
                // for; loadRushData cancels these timers before a new list takes its place.
                adapter.notifyItemChanged(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Stores whole seconds left: with 45,500 ms remaining the item holds 45. dataList
                // and the adapter's shortDataList hold the same beans, so the redraw below shows
                // the new value.
                dataList.get(position).setCountTime(millisUntilFinished / 1000L);
                adapter.notifyDataSetChanged();
            }
        };
        rushCountDownTimer.start();
        return rushCountDownTimer;
    }


    /**
     * Static so other classes can ask for a layout pass; does nothing once onDestroyView has
     * cleared fragmentView.
     */
    public static void relayoutRootView() {
        if (fragmentView != null) {
            fragmentView.requestLayout();
        }
    }

    /**
     * 实例化对象
     *
     * @param typeString 页面Type
     * @return EveryRushListReadyFragment1120
     */
    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        // The page type travels in the arguments bundle under "typeString", so it is kept when the
        // system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on every scroll step; hides the back-to-top layout whenever it is bound.
     */
    private void hideFloatButton(long offset) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 数据处理
     */
    private static void formatToShortData(List<HalfFareDataBean> dataList) {
        List<HalfFareDataBean> list = new ArrayList<>();
        for (HalfFareDataBean newDataBean : dataList) {
            long countTime = TimeUtil.parseTime(newDataBean.getStart_time()) - newDataBean.getServer_time();
            Logger.debug("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + newDataBean.getStart_time());
            Logger.debug("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countTime);
            newDataBean.setCountTime(countTime);
            list.add(newDataBean);
        }

        shortDataList = list;
        adapter.setDataList(shortDataList);
        // One timer per row, in row order, so timer x updates row x.
        for (int x = 0; x < shortDataList.size(); x++) {
            HalfFareDataBean halfFareDataBean = shortDataList.get(x);
            countDownTimers.add(createCountDownTimer(halfFareDataBean, x));
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded) {
        }
    }

    /**
     * Reloads the same list as refresh(), without the layout pass.
     */
    public void onRefresh() {
        loadRushData();
    }


    protected void lazyInit() {
        if (isVisible && !isPrepared) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflaterView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflaterView);
        // getView() is still null here; onActivityCreated sets the view that relayoutRootView and
        // refresh() use.
        fragmentView = getView();
        return inflaterView;
    }

    @Override
    public void onItemClick(int state) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        /**
         * 设置RecyclerView
         */
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 5));
        adapter = new RecHalfFareReadyListAdapter1120(getActivity(), shortDataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerViewListener());
        // Set before lazyInit so its !isPrepared check fails from here on.
        isPrepared = true;
        lazyInit();
        // Turns on debug mode of the parent's SwipeToLoadLayout;
        // EveryRushFragment.swipeToLoadLayout must already exist here.
        EveryRushFragment.swipeToLoadLayout.setDebug(true);
        // The first load needs recyclerView and adapter, both set above.
        loadRushData();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        relayoutContent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentView = getView();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        /**
         * 获取控件
         */
        recyclerView = (BetterRecyclerView) rootView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_rush_to_top);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdowns and the load end with the view, and the static fields let the view go.
        for (RushCountDownTimer c : countDownTimers) {
            c.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        recyclerView = null;
        floatToTopLayout = null;
        fragmentView = null;
        adapter = null;
    }


    /**
     * Watches the list scroll: when the scroll state changes it decides whether the parent may
     * pull to refresh, and on every step it adds up the offset.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            relayoutContent();
            // Stays -100 when the divider view is missing, which falls in the disable branch
            // below.
            int top = -100;
            View cutLineView = EveryRushFragment.cutLineView;
            if (cutLineView != null) {
                int[] location = new int[2];
                cutLineView.getLocationOnScreen(location);
                // location[1] is the screen y in pixels. The thresholds below compare against the
                // px2dp result.
                top = DensityUtil.px2dp(context.getApplicationContext(), location[1]);
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            Logger.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            Logger.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // Refresh is off when the divider sits at or above 200 dp from the screen top, or the
            // first row is not the first visible one.
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            // Refresh comes back only with the divider at 210 dp or lower and the first row
            // visible. Between the two, for example top 205 with first 0, neither branch runs and
            // the last setting holds.
            if (top >= 210 && first == 0 ) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when the content scrolls down, so the sum grows as the list moves
            // toward its end.
            scrollOffset = scrollOffset + dy;
            hideFloatButton(scrollOffset);
        }
    }
}
