/*
 * Shows the goods of one discount category in a vertical pull-to-refresh list, and leaves loading
 * and adapter work to a DiscountListPresenter, which reads views and state back through the
 * DiscountListView getters. newInstance packs the category id and banner title into the arguments,
 * and inflateLayout reads them back. ButterKnife binds the views in onCreateView and unbinds them
 * in onDestroyView. initView configures the list, marks the fragment prepared and calls lazyLoad,
 * which builds the adapter and requests the first load while the fragment is visible. The three
 * extra layouts come from the hosting DiscountActivity captured in onAttach.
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
import com.weldavex.shoppingguide.presenter.fpresenter.DiscountListPresenter;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.DiscountListPresenterContract;
import com.weldavex.shoppingguide.ui.activity.DiscountActivity;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.iview.DiscountListView;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;

/**
 * 类描述：优惠列表界面 -- fragment
 */
public class DiscountListFragment
        extends
        BaseFragment
        implements
        OnRefreshListener,
        OnItemClickListener,
        DiscountListView {

    //recyclerview实现方式
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//RecyclerView
    /**
     * The presenter reaches this through getSwipeToLoadLayout. initView registers this fragment as
     * its refresh listener, so a pull-down lands in onRefresh.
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
     * Created in initView. The second branch of lazyLoad reads the last visible item from it, so
     * it must exist before that branch runs.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Assigned in initPresenter. lazyLoad and onRefresh call it without a null check, while
     * onVisible and onInvisible skip the call while it is still null.
     */
    private DiscountListPresenterContract presenter;
    /**
     * Static, so every instance of this class shares one value. onPause() sets it to 1 and
     * onResume() sets it back to 0.
     */
    public static int resumeState = 0;//=0，前台运行；=1，不在前台

    /**
     * Stays -1 until inflateLayout reads "cid", so getCategoryId returns -1 if the presenter
     * asks before then.
     */
    private int categoryId = -1;//交由之父控件传参：cid=categoryId
    /**
     * Replaced in inflateLayout by the title passed to newInstance. The presenter reads it through
     * getBannerTitle.
     */
    private String bannerTitle = "";//标题 -- bannerTitle
    /**
     * Set in onAttach by casting the host context, so attaching to any other kind of activity
     * throws ClassCastException. The three getExtra methods read from it and throw
     * NullPointerException before attachment.
     */
    DiscountActivity discountActivity;//DiscountActivity

    private int pageCount = 0;

    /* 绑定Fragment传递的参数*/
    public static DiscountListFragment newInstance(int cid, String bannerTitle) {
        // The keys "cid" and "cBanner" must match the ones read in inflateLayout.
        Bundle bundle = new Bundle();
        // cid is autoboxed to an Integer, which getInt in inflateLayout reads back as the same
        // int. The title is read back with getString because the stored value is a String.
        bundle.putSerializable("cid", cid);
        bundle.putSerializable("cBanner", bannerTitle);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports the fragment leaving view only once isLoaded is set and a presenter exists, so a
     * fragment that never loaded sends nothing.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded && presenter != null) {
            presenter.onVisibleChanged(false);
        }
    }

    /**
     * Runs only when both isVisible and isPrepared hold. The position first resets to 1. With no
     * adapter yet, the presenter builds one and requests data with 70004. Otherwise the position
     * becomes the last visible row, 7 when rows 3 to 7 are on screen, and no request is made.
     */
    @Override
    protected void lazyLoad() {
        Logger.debug("IndexDdqListFragment_lazyLoad" + "--isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            presenter.setPosition(1);
            if (recyclerGoodsList != null) {
                if (recyclerGoodsList.getAdapter() == null) {
                    // With no host activity nothing is created, and because the adapter stays
                    // null, the next lazyLoad call tries again.
                    if (activity != null) {
                        presenter.initAdapter();
                        presenter.requestData(70004);
                    }
                } else {
                    presenter.setPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    /**
     * Order matters. layoutManager is set before lazyLoad because that method's second branch uses
     * it, and isPrepared must be true or that call does nothing. The refresh listener is attached
     * last.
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
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));

        //标记当前Fragment已初始化完成
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenter(this);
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
    public String getBannerTitle() {
        return bannerTitle;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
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
        return discountActivity.getExtraRelativeLayout();
    }

    @Override
    public LinearLayout getExtraLinearLayout() {
        return discountActivity.getExtraLinearLayout();
    }

    @Override
    public LinearLayout getExtraSecondLinearLayout() {
        return discountActivity.getExtraSecondLinearLayout();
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
        // A pull-down requests with 70001, a different code from the 70004 that lazyLoad sends for
        // the first load.
        presenter.requestData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting page owns the extra views that the presenter asks for.
        discountActivity = (DiscountActivity) context;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Mirrors onInvisible: the presenter hears that the fragment became visible only after
        // isLoaded is set.
        if (isLoaded) {
            Logger.debug("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.onVisibleChanged(true);
            }
        }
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
        // If the fragment has no arguments, getArguments returns null and this line throws. A
        // bundle without "cid" yields 0 here.
        categoryId = getArguments().getInt("cid");
        bannerTitle = getArguments().getString("cBanner");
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
