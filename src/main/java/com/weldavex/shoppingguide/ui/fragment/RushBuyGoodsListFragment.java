/*
 * Shows rush-buy goods for one tab as a vertical list, with a RushBuyGoodsListPresenterImpl doing
 * the loading. newInstance stores the TabIndicator in the arguments and inflateLayout reads it
 * into indicator. initView sets up the list, marks the fragment prepared and calls lazyLoad, which
 * starts the first load only when the fragment is visible and prepared and the list has no
 * adapter. The getters give the presenter the bound views, the empty-state layout and the
 * indicator, while the five top-area getters return null. onVisible and onInvisible report to
 * StatAgent, and onResume and onPause write the static pageVisible flag.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.weldavex.shoppingguide.presenter.fpresenter.RushBuyGoodsListPresenterImpl;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 抢购商品列表
 */

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        RushBuyListView {
    //是否当前页面显示 是 0
    public static int pageVisible = 0;
    /**
     * 控件绑定
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * RecyclerView 布局
     */
    private LinearLayoutManager layoutManager;

    /**
     * Presenter层控制器
     */
    private RushBuyListPresenter presenter;

    /**
     * TAB 指示器
     */
    private TabIndicator indicator = new TabIndicator();

    /**
     * 选择项
     */
    private int selectedIndex = 0;


    /**
     * 创建Fragment
     *
     * @param indicator 指示器
     * @return {@link RushBuyGoodsListFragment}
     */
    public static RushBuyGoodsListFragment newInstance(TabIndicator indicator) {
        // The indicator is stored as Serializable under "indicator". inflateLayout reads it back
        // with the same key.
        Bundle bundle = new Bundle();
        // putSerializable requires TabIndicator to be Serializable. A null indicator is stored as
        // null and is read back as null.
        bundle.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //以下两个方法为统计页面

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class name, an underscore and the tab title. indicator holds the
        // field's default until inflateLayout replaces it, and becomes null if the argument is
        // absent, in which case getTitle throws.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getTitle());
    }

    @Override
    protected void onInvisible() {
        // Unlike the nine-nine list, only StatAgent is used here; StatService is not called.
        super.onInvisible();

        //统计页面
        if(isLoaded) {
            // The end report is skipped until isLoaded is true.
            StatAgent.onPageEnd();
        }
    }

    /**
     * 绑定View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind fills every @Bind field from the view the base class built, through the generated
        // RushBuyGoodsListFragment$$ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 加载布局
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the view is kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Replaces the field's default TabIndicator. A missing argument gives null, and a fragment
        // made without setArguments fails here because getArguments() returns null.
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed. The same manager backs lazyLoad's position sync and
        // getLayoutManager.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 0));

        // Set before lazyLoad so its guard can pass if the fragment is already visible; otherwise
        // loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void lazyLoad() {
        // Logged on every call, even when the guard below skips the load.
        Logger.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            // Reset to 1 on each passing call. The else branch replaces it with the last visible
            // item, which is -1 (RecyclerView.NO_POSITION) when nothing is on screen.
            presenter.updateCurrentPosition(1);
            // The first load prepares and then uses 70004. Later calls only sync the position from
            // layoutManager.findLastVisibleItemPosition().
            if (recyclerGoodsList.getAdapter() == null) {
                // With no host activity there is no first load here until lazyLoad is called
                // again.
                if (activity != null) {
                    presenter.prepare();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updateCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initPresenter() {
        // Must be set before lazyLoad or onRefresh runs, since both use presenter without a null
        // check.
        presenter = new RushBuyGoodsListPresenterImpl(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh passes a different load code from the first load in lazyLoad.
        presenter.loadData(70001);
    }

    /**
     * Required by OnItemClickListener; it does nothing.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Returns the indicator read in inflateLayout, or the field's default before that.
     */
    @Override
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Only this list exposes an empty-state layout. Like the other bound views, it is null before
     * bind and after unbind.
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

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

    /**
     * This and the next four top-area getters return null, so any caller must handle a missing top
     * area for this list.
     */
    @Override
    public LinearLayout getTopBottomLayout() {
        return null;
    }

    @Override
    public RelativeLayout getTopRelativeLayout() {
        return null;
    }

    @Override
    public LinearLayout getTopLinearLayout() {
        return null;
    }

    @Override
    public TextView getTopTitleView() {
        return null;
    }

    @Override
    public TextView getTopSubtitleView() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        // onAttach and onActivityCreated only call the base class.
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The base class tears down first. unbind then nulls every @Bind field, so no bound view
        // may be touched afterwards.
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageVisible is static and shared by every instance: onResume sets it to 0, which the field
        // comment says means shown, and onPause sets it to 1. The last instance to call either one
        // decides its value.
        pageVisible = 0;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page as not shown, overwriting whatever value the last onResume left.
        pageVisible = 1;
    }

}
