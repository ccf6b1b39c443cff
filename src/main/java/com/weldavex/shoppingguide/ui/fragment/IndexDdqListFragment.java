/*
 * Shows the goods of one rush-buy round in a vertical pull-to-refresh list, and leaves loading and
 * adapter handling to an IndexDdqListPresenter, which reaches the views and the round through the
 * IndexDdqListView getters. newInstance stores the round as a serializable argument, and
 * inflateLayout reads it back. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView. initView sets up the list, marks the fragment prepared and runs lazyLoad, which
 * builds the adapter and requests the first load while the fragment is visible. The five
 * extra-view getters all return null.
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
import com.weldavex.shoppingguide.model.RushBuyRoundBean;
import com.weldavex.shoppingguide.presenter.fpresenter.IndexDdqListPresenter;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.iview.IndexDdqListView;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;

public class IndexDdqListFragment
        extends
        BaseFragment
        implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {

    //    recyclerview实现方式
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * initView registers this fragment as the refresh listener, so a pull-down lands in onRefresh.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//SwipeToLoadLayout

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//加载失败时图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//加载失败时提示语
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//重新刷新按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//加载失败时显示-主控件

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//数据加载时显示

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;//RelativeLayout

    /**
     * Created in initPresenter. lazyLoad and onRefresh call it with no null check, so it must
     * exist before either runs.
     */
    private IndexDdqListPresenterContract presenter;
    /**
     * Built in initView. lazyLoad reads the last visible row from it once an adapter exists.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Static, so every instance of this class shares one value. onPause() sets it to 1 and
     * onResume() sets it back to 0.
     */
    public static int resumeState = 0;//=0，前台运行；=1，不在前台

    /**
     * Replaced in inflateLayout by the round passed to newInstance. Until then, getRushBuyRound
     * returns this empty bean.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();//实体类 -- 单个Round场次实体类

    private int pageCount = 0;

    /* 绑定Fragment传递的参数*/
    public static IndexDdqListFragment newInstance(RushBuyRoundBean round) {
        Bundle bundle = new Bundle();
        // The key "rushBuyRound" must match the one read in inflateLayout.
        bundle.putSerializable("rushBuyRound", round);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        Logger.debug("IndexDdqListFragment_lazyLoad" + "--isVisible-->" + isVisible);
        // Both isVisible and isPrepared must hold. The position resets to 1. With no adapter and
        // an attached activity, the presenter creates the adapter and requests with 70004.
        // Otherwise the position becomes the last visible row, 12 when rows 8 to 12 show, and
        // nothing is requested.
        if (isVisible && isPrepared) {
            presenter.setPosition(1);
            // recyclerGoodsList is used without a null check, so lazyLoad needs the bound views.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing happens and the adapter stays null, so a later
                // lazyLoad call retries the first load.
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.requestData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }


    /**
     * Order matters. lazyLoad's second branch needs layoutManager, and lazyLoad does nothing until
     * isPrepared is true, so both are set before the call. The refresh listener is attached last.
     */
    @Override
    protected void initView() {
        /**
         * RecyclerView 初始化
         */
        recyclerGoodsList.setHasFixedSize(true);//避免再次重复计算高度 - content宽高相同

        //垂直排列 d.设置列表为线性排列方式
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);//l.添加已设置的layoutManager
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 0));

        //标记当前Fragment已初始化完成
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getExtraRelativeLayout() {
        // Callers get null from this and the four getters below and must check before using the
        // result.
        return null;
    }

    @Override
    public LinearLayout getExtraLinearLayout() {
        return null;
    }

    @Override
    public TextView getExtraFirstTextView() {
        return null;
    }

    @Override
    public TextView getExtraSecondTextView() {
        return null;
    }

    @Override
    public LinearLayout getExtraSecondLinearLayout() {
        return null;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull-down requests with 70001, not the 70004 that lazyLoad sends for the first load.
        presenter.requestData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view returned by super.onCreateView, so every @Bind field is null before
        // this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // The cast expects a RushBuyRoundBean. If newInstance was given null, the field becomes
        // null here and getRushBuyRound returns null instead of the default bean. Without any
        // arguments, getArguments returns null and this line throws.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every bound view, so the view getters return null from
        // here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;

    }

}
