/*
 * Shows the featured new-arrivals list as a two-column grid with pull-to-refresh, while a
 * NewsArrivalPresenter created in initPresenter does the loading. lazyLoad requests data only when
 * the fragment is visible and prepared, and only while the list has no adapter; it also raises
 * three state flags. onVisible and onInvisible send page start and end events to two stat services
 * and toggle isShowTop. Refreshing also reloads the IndexTodayNewsFragment views through its
 * static methods, and the presenter reaches this fragment's views through the NewsArrivalView
 * getters.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.weldavex.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.weldavex.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private GridLayoutManager layoutManager;

    private NewsArrivalPresenter presenter;
    /**
     * These flags are set in lazyLoad; isShowTop is also set in onVisible and cleared in
     * onInvisible. Their values appear in the lifecycle debug logs.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;

    private boolean isDataRequested=false;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Only the tag goes into the arguments, stored as given, so a null tag stays null.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parentFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化Layout
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    /**
     * 初始化所有View
     */
    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),10001,5));
        // isPrepared must be set before lazyLoad, which checks it. The refresh listener here is
        // attached only after that first lazyLoad call.
        isPrepared = true;//标记Fragment已创建完成
        lazyLoad();//当前Fragment显示则请求数据，不显示则不请求数据
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logged after super.onVisible(): once the view is ready, its lazyLoad has already set
        // both flags.
        Logger.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // isShowTop turns true on every visible switch, whether or not lazyLoad ran.
        isShowTop=true;
        // The page names here are fixed, unlike the category page, which appends its category to
        // them.
        StatAgent.onPageStart("首页列表_精选");
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    protected void onInvisible() {
        Logger.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // The page end is sent only once the page has been shown (isLoaded), to pair it with the
        // start sent in onVisible.
        if (isLoaded) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // Every visible load resets the scroll position to 1 and raises the flags. A list that
            // already has an adapter is not reloaded; instead it passes its last visible position
            // to the presenter.
            presenter.setScrollPosition(1);
            isOtherBuyTimerStarted = true;
            //请求数据
            isDataRequested=true;
            isShowTop=true;
            if (recyclerNewsArrival.getAdapter() == null) {//首次进入页面才请求数据
                presenter.initList();
                // loadData takes no mode here and is the same call that onRefresh makes.
                presenter.loadData();
            } else {
                presenter.setScrollPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The top views are the Today tab's shared float views from IndexTodayNewsFragment statics,
     * the same ones the category page returns.
     */
    @Override
    public RelativeLayout getTopRelativeLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopLinearLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTopTitleView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTopSubtitleView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getTopBottomLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getTopDivider() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against the root view from super.onCreateView, so the @Bind ids are resolved in
        // that hierarchy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void refreshTopNews() {
        // Delegates to the static refreshAll on IndexTodayNewsFragment.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // Refresh first calls refreshToday on IndexTodayNewsFragment, then reloads this list. It
        // skips lazyLoad's visibility checks, the scroll reset and the flag updates.
        IndexTodayNewsFragment.refreshToday();
        presenter.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
