/*
 * Shows the goods of one second-level category as a two-column grid with pull-to-refresh, while a
 * CategoryPresenter2 built in initPresenter does the loading. newInstance writes the category into
 * the arguments as a string, and inflateLayout reads it back. lazyLoad starts the first load only
 * when the fragment is both visible and prepared; on later visits it only hands the last visible
 * row to the presenter. The presenter reaches the views through the CategoryView2 getters, and the
 * float buttons and divider come from IndexTodayNewsFragment statics.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.app.Activity;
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
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenter2;
import com.weldavex.shoppingguide.ui.fragment.contract.CategoryView2;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.weldavex.shoppingguide.util.PageStatKeys;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.weldavex.shoppingguide.util.log.Logger;
import com.weldavex.shoppingguide.presenter.fpresenter.CategoryPresenterImpl2;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 分类里面的子模块
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, CategoryView2 {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    private GridLayoutManager layoutManager;

    /**
     * Stays "" unless the argument is non-empty. It is used in both stat page names and returned
     * to the presenter by getCategoryLevel2.
     */
    private String categoryLevel2 = "";

    private CategoryPresenter2 presenter;

    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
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

    /**
     * Both values are stored as strings by concatenating with "", so categoryLevel2 = 12 becomes
     * "12" and a null tag becomes the text "null".
     */
    public static IndexTodayCategoryFragment newInstance(String tag,int categoryLevel2) {
        Bundle bundle = new Bundle();
                bundle.putString("categoryLevel2Str", "" + categoryLevel2);
        bundle.putString("tag", "" + tag);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化Layout
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Needs the arguments set by newInstance. A missing key gives null, which
        // TextUtils.isEmpty treats like "", so categoryLevel2 keeps its "" default.
        String categoryLevel2Str = getArguments().getString("categoryLevel2Str");
        if (!TextUtils.isEmpty(categoryLevel2Str)) {
            categoryLevel2 = categoryLevel2Str;
        }
        Logger.debug("IndexTodayCategoryFragment_inflateLayout--categoryLevel2Str-->" + categoryLevel2);
    }

    /**
     * 初始化所有View
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. The presenter gets this manager via getLayoutManager, and lazyLoad reads
        // its last visible position on revisits.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared must be set before lazyLoad runs, because lazyLoad checks it. With the
        // order reversed, the first visible entry would skip the data request.
        isPrepared = true;//标记Fragment已创建完成
        lazyLoad();//当前Fragment显示则请求数据，不显示则不请求数据
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each visible switch sends a page-start to both stat services, keyed by the category. For
        // example, category 12 gives the StatAgent page "首页列表_12".
        StatAgent.onPageStart("首页列表_" + categoryLevel2);
        StatService.onPageStart(activity.getApplicationContext(), PageStatKeys.buildPageName("f_index_category", categoryLevel2));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is sent only once isLoaded is set. This keeps end events paired
        // with the start sent in onVisible.
        if (isLoaded) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), PageStatKeys.buildPageName("f_index_category", categoryLevel2));
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {//fragment显示了才请求其数据
            // The scroll position is reset to 1 on every visible load. When the list already has
            // an adapter, no request is made and the value is overwritten with the last visible
            // item, so a revisit reports where the user left off.
            presenter.setScrollPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {//首次进入页面才请求数据
                presenter.initList();
                presenter.initOrderView();
                // The first entry asks for LOAD_FIRST after building the list and the order view;
                // pull-to-refresh uses LOAD_REFRESH instead.
                presenter.loadData(CategoryPresenter2.LOAD_FIRST);//load data
            } else {
                presenter.setScrollPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * These getters let the presenter reach the host activity, the bound views and the layout
     * manager. The bound views are only non-null between binding in onCreateView and the unbind in
     * onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryLevel2() {
        return categoryLevel2;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getTopRelativeLayout() {
        // The top views are the Today tab's float views, from IndexTodayNewsFragment's static
        // getters, so every category page shares them.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root view returned by super.onCreateView, so every @Bind id is
        // searched within that hierarchy.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getTopDivider() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh calls the presenter directly with LOAD_REFRESH. It bypasses lazyLoad, so
        // it neither checks visibility nor resets the scroll position.
        presenter.loadData(CategoryPresenter2.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super.onDestroyView(). From then on, every bound view field is null.
        ButterKnife.unbind(this);
    }

}
