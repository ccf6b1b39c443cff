/*
 * Hosts the hourly rush-buy page: a ViewPager of rounds with a custom tab strip above it, plus
 * loading and error layouts. inflateLayout keeps the pager and tab container in static fields, and
 * initView gives the pager an empty DdqFragmentAdapter and asks the DdqPresenter to load. The
 * static updateRounds fills the adapter and rebuilds the tabs. The presenter reaches the views
 * through the DdqView getters, and page changes go back to it with the tab's value. Page visits
 * are reported to two statistics services as the fragment is shown and hidden.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.DdqFragmentAdapter;
import com.weldavex.shoppingguide.model.RushBuyRoundBean;
import com.weldavex.shoppingguide.presenter.fpresenter.DdqPresenter;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.view.DdqView;
import com.weldavex.shoppingguide.ui.widget.HackyViewPager;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢Fragment
 */
public class IndexDdqFragment extends BaseFragment implements DdqView {

    /**
     * Static so updateRounds and setupTabLayout can reach them without an instance; they hold the
     * views of the most recently inflated fragment.
     */
    static HackyViewPager viewPager;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    static DdqFragmentAdapter adapter;
    /**
     * Tabs in pager order; onPageSelected reads the value at the selected index, so there must be
     * one entry per page.
     */
    public static List<TabIndicator> tabItems = new ArrayList<>();

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private DdqPresenterContract presenter;
    private String title = "Title";

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置Rounds,切换标签
     */
    public static void setupTabLayout(List<TabIndicator> tabIndicators) {
        // The new list is kept before binding, since the page listener reads tabItems.
        // tabContainer must already be set by inflateLayout, or the lookup below throws a
        // NullPointerException.
        tabItems = tabIndicators;
        // The tab strip is looked up in the container again on each call.
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        /**
         * 关联ViewPager
         */
        tabLayout.setViewPager(viewPager, tabItems);
        /**
         * 设置Tab文字大小
         */
        tabLayout.setTabTextSize(17.0F, 17.0F);
    }

    /**
     * Pushes a new set of rounds into the pager adapter, then rebinds the tabs so the pages and
     * tabs agree.
     */
    public static void updateRounds(List<RushBuyRoundBean> dataList, List<TabIndicator> tabIndicators) {
        // Until initView creates the adapter, round updates are dropped, and so is the new tab
        // list.
        if (adapter != null) {
            adapter.setDataList(dataList);
            setupTabLayout(tabIndicators);
        }
    }

    /**
     * Decides from keyCode alone; a Back press returns false whatever the event holds.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 实例化对象
     */
    public static IndexDdqFragment newInstance(String tag) {
        // The tag goes in the arguments bundle under "tag".
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only closes a page session that onVisible opened. The page name matches the one used
        // there, so StatService pairs the two calls.
        if (isLoaded) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // The title is set in code, replacing whatever text the layout held.
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        /**
         * 初始化Adapter
         */
        List<RushBuyRoundBean> dataList = new ArrayList<>();
        // Starts with no rounds; updateRounds supplies the real ones.
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        // presenter must already exist here, so initPresenter has to run before initView.
        presenter.loadData();
        //设置ViewPager动作监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // tabItems is read when the page changes, so it reflects the latest
                // setupTabLayout; position must lie within it.
                presenter.onPageSelected(position, tabItems.get(position).getValue());
            }
        });
        // The views are ready: once shown, the base counts the page as loaded (isLoaded), which
        // onInvisible needs to close the page session.
        isPrepared = true;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the DdqView the presenter drives.
        presenter = new DdqPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        // Opens a page session on both services each time the page is shown; onInvisible closes
        // it.
        super.onVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager and tab container are kept in static fields; the other views come from
        // ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields only.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
}
