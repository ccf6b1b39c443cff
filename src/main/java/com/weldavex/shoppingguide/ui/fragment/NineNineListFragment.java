/*
 * Shows one category's goods as a two-column grid and hands its views to a
 * NineNineListPresenterImpl, which does the loading. newInstance puts the category tag in the
 * arguments and inflateLayout reads it back. initView sets up the grid, marks the fragment
 * prepared and calls lazyLoad. lazyLoad starts the first load only when the fragment is visible
 * and prepared and the list has no adapter yet; later calls just report the scroll position. The
 * getters give the presenter the bound views plus floating controls from IndexNineNineFragment,
 * while onVisible and onInvisible report page start and end to two statistics services.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.GoodsListView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.weldavex.shoppingguide.util.PageStatKeys;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 九块九商品列表页面
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener,
        GoodsListView {

    /**
     * Prefix for every Logger.debug message in this class.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
    /**
     * Stays empty unless the arguments carry a non-empty tag; it feeds the log lines, both
     * statistics page names and getCategoryTag.
     */
    private String categoryTag = "";

    /**
     * 控件绑定
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * These fields are package-private because the generated NineNineListFragment$$ViewBinder
     * assigns them directly. They are null before ButterKnife.bind and after ButterKnife.unbind.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * RecyclerView 布局
     */
    private GridLayoutManager layoutManager;

    /**
     * Presenter层控制器
     */
    private NineNineListPresenter presenter;

    public static void noOp() {}

    /**
     * 创建 {@link NineNineListFragment}
     *
     * @param categoryTag 分类标签
     * @return {@link NineNineListFragment}
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        // The key "category_tag" must match the key read back in inflateLayout. If it differs,
        // categoryTag silently stays empty.
        bundle.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        // The arguments are handed to setArguments before the fragment is returned, so the tag is in place
        // before any lifecycle call.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定View
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and bind then fills every @Bind field from that view
        // through the generated ViewBinder. If bind were dropped, every bound field would stay
        // null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 加载布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters. The view is kept in
        // the inherited rootView rather than added to container here.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() returns null for an instance made without setArguments, so the fragment
        // must be created through newInstance for this line to work.
        String category_tag = getArguments().getString("category_tag");
        // 标签
        if (TextUtils.isEmpty(category_tag)) {
        } else {
            // Reached only for a non-empty tag; a null or empty argument keeps the default. For
            // example, newInstance(null) yields an empty categoryTag.
            this.categoryTag = category_tag;
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // The RecyclerView's own size does not change with its items, which lets it skip a full
        // relayout on adapter updates.
        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row. The same manager is read later by lazyLoad and handed out by
        // getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));

        // isPrepared must be true before lazyLoad runs, or its guard would skip the first load
        // even when the fragment is already visible. If the fragment is not yet visible, the load
        // waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        // Pull-to-refresh reaches onRefresh only once this listener is registered.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void lazyLoad() {
        // isVisible and isPrepared are inherited flags; if either is false, the whole call does
        // nothing, including the log line.
        if (isVisible && isPrepared) {
            Logger.debug(TAG + "_lazyLoad--category_tag-->" + categoryTag);
            // Reset to 1 on every passing call. In the else branch it is immediately replaced by
            // the last visible item.
            presenter.updateCurrentPosition(1);
            // No adapter means nothing has loaded yet, so prepare runs and then loadData(70002).
            // Later calls only sync the position from layoutManager.findLastVisibleItemPosition().
            if (recyclerGoodsList.getAdapter() == null) {
                // With no host activity the first load is skipped, and nothing here retries it
                // until lazyLoad runs again.
                if (activity != null) {
                    presenter.prepare();
                    presenter.loadData(NineNineListPresenterImpl.LOAD_FIRST);
                }
            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is on screen, and that value is passed on as is.
                presenter.updateCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initPresenter() {
        // presenter must be set before lazyLoad or onRefresh runs, since both call it without a
        // null check.
        presenter = new NineNineListPresenterImpl(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout on a pull-down gesture, using the refresh load code instead
        // of the first-load code.
        presenter.loadData(NineNineListPresenterImpl.LOAD_REFRESH);
    }

    /**
     * Left empty, so an empty result triggers nothing in this fragment.
     */
    @Override
    public void onEmpty() {

    }

    /**
     * Required by the OnItemClickListener interface; it does nothing.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * activity is the inherited host reference and may be null. lazyLoad and onVisible check it
     * before use.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Null until initView has created the grid manager.
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Returns an empty string when no tag was given.
     */
    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * The error, loading and reload views are only handed out here; showing or hiding them is left
     * to the caller.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    //以下两个方法为统计页面
    @Override
    public void onVisible() {
        // super runs first, so the base class's visibility handling happens before the page-start
        // reports.
        super.onVisible();

        Logger.debug(TAG+"_onVisible--isVisible-->" + IndexNineNineFragment.visibleNow);
        Logger.debug(TAG+ "_onVisible--category_tag-->" + categoryTag);
        //统计页面
        StatAgent.onPageStart("九块九列表_"+categoryTag);
        if(activity != null) {
            // The page name comes from PageStatKeys.buildPageName with the f_nine prefix and
            // categoryTag. onInvisible builds the same name, so start and end match.
            StatService.onPageStart(activity.getApplicationContext(), PageStatKeys.buildPageName("f_nine",categoryTag));
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Page-end reports are sent only once isLoaded is true, and both name the page exactly as
        // onVisible did.
        if (isLoaded) {
            Logger.debug(TAG + "_onInvisible--isVisible-->" + IndexNineNineFragment.visibleNow);
            Logger.debug(TAG + "_onInvisible--category_tag-->" + categoryTag);
            //统计页面
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), PageStatKeys.buildPageName("f_nine",categoryTag));
        }
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        // This and the next four getters return views that IndexNineNineFragment exposes through
        // static methods, not views from this fragment's own layout.
        return IndexNineNineFragment.getFloatToTopLayout();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public void onAttach(Context context) {
        // onAttach and onActivityCreated only defer to the base class.
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // onResume, onPause and onStart only add a debug log with the category tag.
        super.onResume();

        Logger.debug(TAG + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.debug(TAG + "_onPause--category_tag-->" + categoryTag);
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.debug(TAG + "_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind every @Bind field is null. Nothing may touch those views after onDestroyView returns.
        ButterKnife.unbind(this);
    }
}
