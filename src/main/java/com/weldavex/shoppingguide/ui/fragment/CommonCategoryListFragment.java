/*
 * Shows one category's goods in a two-column grid with swipe-to-refresh and a sort bar, as the
 * GoodsListView that a NineNineListPresenter drives. The tag comes in through newInstance's
 * arguments, is read in inflateLayout, and reaches the presenter through getCategoryTag. initView
 * sets up the grid and calls lazyLoad, which prepares and loads only when the page is visible and
 * prepared and has no adapter yet; otherwise it just syncs the presenter's position. Visibility
 * changes open and close a stats page named with the tag, and the float button views come from
 * NineNieActivity's static getters.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.contract.GoodsListView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 通用分类商品列表界面
 */
public class CommonCategoryListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, GoodsListView {

    /**
     * Prefix for every debug log line here, and for the stats page name in onVisible.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

    /**
     * Set in initPresenter with this fragment as its view. lazyLoad and onRefresh both dereference
     * it, so initPresenter must run before either.
     */
    private NineNineListPresenter presenter;

    /**
     * Stays the empty string when the argument is missing or empty, because inflateLayout only
     * overwrites it with a non-empty value.
     */
    private String categoryTag = "";

    //布局管理器
    private GridLayoutManager gridLayoutManager;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;    //排序view
    //具体对应布局的控件
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    /**
     * Stores the tag under category_tag, the same key inflateLayout reads back.
     */
    public static CommonCategoryListFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Checked after super.onInvisible() has run, so this only fires once the page has been
        // shown (isLoaded).
        if (isLoaded) {
            Logger.debug(TAG + "_onInvisible--category_tag-->" + categoryTag);
            Logger.debug(TAG + "_onInvisible--isVisible-->" + IndexNineNineFragment.visibleNow);
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. initView sets isPrepared just before calling this.
        if (isVisible && isPrepared) {
            Logger.debug(TAG + "_lazyLoad---->" + categoryTag);
            // The position is reset to 1 first, before either branch.
            presenter.updateCurrentPosition(1);
            // Until the recycler has an adapter, this is a first fill. Once one is set, returning
            // to the page reports the position instead of loading again.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.prepare();
                    // A first fill both prepares and loads with 70002. A swipe refresh sends
                    // 70001 instead.
                    presenter.loadData(NineNineListPresenterImpl.LOAD_FIRST);
                }
            } else {
                // Example: if the last visible item is index 9, the presenter is told 1 and then
                // 9, so the reset to 1 only lasts within this call.
                presenter.updateCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager is set before lazyLoad because its else branch reads it.
        // isPrepared must be true first, or lazyLoad does nothing. The refresh listener is
        // added after the first load.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10004, 5));

        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment and reaches the list, sort bar, swipe layout, and the
        // error and loading panels through the GoodsListView getters below.
        presenter = new NineNineListPresenterImpl(this);
    }


    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return this.recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return this.orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return this.mSwipeToLoadLayout;
    }


    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Static accessor, so every instance gets the views NineNieActivity exposes, as do the
        // other float button getters.
        return NineNieActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return NineNieActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return NineNieActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return NineNieActivity.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return NineNieActivity.getFloatToTopLayout();
    }


    /**
     * The error panel, reload button and loading panel are returned as bound, so they are null
     * after onDestroyView unbinds.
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

    @Override
    public void onVisible() {
        super.onVisible();
        Logger.debug(TAG + "_onVisible--category_tag-->" + categoryTag);
        // Logs the static IndexNineNineFragment.visibleNow flag, not this fragment's own
        // isVisible.
        Logger.debug(TAG + "_onVisible--isVisible-->" + IndexNineNineFragment.visibleNow);
        // The page name is TAG, then _categoryTag=, then the tag; onInvisible closes the page once
        // loaded.
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() is used without a null check, so the fragment needs arguments such as
        // newInstance sets.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // Sends only 70001 and never calls presenter.prepare(), unlike the first fill in lazyLoad.
        presenter.loadData(NineNineListPresenterImpl.LOAD_REFRESH);
    }

    /**
     * onStart, onResume and onPause only log the tag after their super calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG + "_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all bound fields, so the view getters return
        // null until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG + "_onPause--category_tag-->" + categoryTag);

    }

}
