/*
 * Hosts the two-page limited-time rush screen: a banner image, a two-tab header and a ViewPager
 * with a "rushing" list and a "ready" list. The header is kept in step with the pager from three
 * places: header clicks go through switchTab, page changes go through the pager listener, and the
 * child lists switch pages through the static selectPage. The pager, the cut line view and the
 * swipe layout are held in static fields set in inflateLayout, which the child lists read
 * directly, so they refer to the most recently inflated instance. Pull-to-refresh starts disabled,
 * the rushing list turns it on as it scrolls, and onRefresh reloads whichever page is showing.
 */
package com.weldavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.weldavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.weldavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.util.common.DensityUtil;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每日半价内容页
 */
public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    /**
     * Static so the child lists can switch pages through selectPage. It holds the pager from the
     * latest inflateLayout, so selectPage must not run before that.
     */
    static ViewPager viewPager;
    /**
     * Built in initView from the tab-name array and the two child fragments, handed over in the
     * same order.
     */
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    /**
     * Static so the child list's scroll listener can read where this line sits on screen; that
     * listener checks it for null before inflateLayout has run.
     */
    protected static View cutLineView;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;

    /**
     * Index 0 is the "rushing" list and index 1 the "ready" list; switchTab, the page listener and
     * onRefresh all rely on this order.
     */
    private List<BaseChildFragment> fragments = new ArrayList<>();

    /**
     * 设置「正在抢」选中
     */
    private void selectRushingTab() {
        // The selected tab is drawn 40 dp tall and the other 35 dp, so the chosen tab rises above
        // its neighbour; selectToRushTab applies the same values the other way round.
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams rushingBaseParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingBaseParams.height = DensityUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(rushingBaseParams);

        LinearLayout.LayoutParams toRushBaseParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushBaseParams.height = DensityUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(toRushBaseParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));

    }

    /**
     * 设置「即将开始」选中
     */
    private void selectToRushTab() {
        LinearLayout.LayoutParams rushingBaseParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingBaseParams.height = DensityUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(rushingBaseParams);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        LinearLayout.LayoutParams toRushBaseParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushBaseParams.height = DensityUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(toRushBaseParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));

    }

    /**
     * Static so the child lists can stop the refresh spinner and turn pull-to-refresh on or off;
     * set in inflateLayout, so it refers to the last inflated layout.
     */
    protected static SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The title is stored under "tag" and the banner under "banner". Only "banner" is read in this
     * class, in inflateLayout.
     */
    public static EveryRushFragment newInstance(String title, String banner) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves the pager only; the header is restyled by the page listener added in initView, and
     * only if the page actually changes.
     */
    public static void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * ViewPager切换tab
     *
     * @param position
     */
    private void switchTab(int position) {
        // Sets the page and restyles the header directly, so the header is correct even when the
        // pager is already on that page and fires no page change. Any position other than 0 styles
        // the second tab.
        viewPager.setCurrentItem(position);
        if (position == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 每日半价页面是否显示
     */
    public static boolean pageVisible = false;

    /**
     * Marks the page as shown and starts the analytics page timer under the same label that
     * onInvisible ends.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        pageVisible = true;
        Logger.debug("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(getActivity(), "每日半价-限时抢");

        NineNineListFragment.noOp();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The flag is cleared and the analytics page ended only once the page has loaded; an
        // earlier onInvisible leaves both as they were.
        if (isLoaded) {
            Logger.debug("EveryRushFragment_onInvisible--END-->限时抢");
            pageVisible = false;
            StatService.onPageEnd(getActivity(), "每日半价-限时抢");
        }
    }

    @Override
    protected void inflateLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Views found here go into the static fields; the @Bind fields are filled separately, in
        // onCreateView.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // The banner URL stored by newInstance is read here and loaded into the banner image by
        // Glide in initView.
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    protected void initPresenter() {
    }

    private String bannerUrl;

    protected void initView() {
        // Pull-to-refresh starts off; the rushing list's scroll listener turns it on only when
        // that list is scrolled to its top.
        swipeToLoadLayout.setRefreshEnabled(false);
        // These names go to the adapter together with the fragments added below, in matching
        // order.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        fragments.add(EveryRushListIngFragment1120.newInstance("1"));
        fragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        pagerAdapter.setData(Arrays.asList(tabNames), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with only two pages keeps both child fragments alive while the other page
        // shows, so neither list is rebuilt on a tab switch.
        viewPager.setOffscreenPageLimit(2);
        // 监听tab切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            /**
             * 滚动到当前页
             * @param position 当前页id
             */
            @Override
            public void onPageSelected(int position) {
                // Restyles the header after swipes and selectPage calls; page 0 is "rushing" and
                // every other page "ready".
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });

        // The pager already sits on page 0, so no page change fires; this call is what draws the
        // header's starting state.
        switchTab(0);

        // banner
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
        // The fragment is its own refresh listener, so a pull runs onRefresh.
        swipeToLoadLayout.setOnRefreshListener(this);
        // Set last, as every fragment does at the end of initView: onInvisible's page end reads it.
        isPrepared = true;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the superclass returns, so the @Bind fields that the
        // tab-styling methods use are only set from here on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onRefresh() {
        // Page 0 relays out the rushing list and calls its initData, which loads it again; page 1
        // uses the ready list's static refresh. The rushing list stops the spinner when its answer
        // arrives.
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                fragments.get(viewPager.getCurrentItem()).initData();
                break;

            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("EveryRushFragment_onPause---->限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the @Bind fields; the static views set in inflateLayout are left as they
        // are.
        ButterKnife.unbind(this);
    }
}
