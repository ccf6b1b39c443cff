/*
 * Hosts the 9.9 home tab, which is two list pages in a ViewPager under a custom tab strip.
 * inflateLayout loads the layout, binds the annotated fields and stores the float-button views in
 * static fields. initView then uses the bound tab and viewpager, so it must run after
 * inflateLayout. The visibility callbacks start and end a page-statistics session and keep the
 * static visibleNow flag, which is only cleared once isPrepared is set. onDestroyView unbinds the
 * annotated fields.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.weldavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.weldavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页—9.9
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    private List<TabIndicator> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    //悬浮按钮区域
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText, totalNumText;

    /**
     * Returns false only for KEYCODE_BACK. KEYCODE_MENU, for example, gives true. The event
     * argument does not affect the result.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * The flag is static, so it is shared by every instance. onVisible sets it, and onInvisible
     * clears it only when isPrepared is true.
     */
    public static boolean visibleNow = false;

    /**
     * Fragment实例方法
     */
    public static IndexNineNineFragment newInstance(String tag) {
        // Stores the tag in the arguments under the key "tag". Nothing in this class reads it
        // back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visibleNow = true;
        // The page name is the class's simple name, "_" and the label, giving
        // "IndexNineNineFragment_九块九". onPageEnd takes no name, so each start relies on a later
        // end to close it.
        StatAgent.onPageStart(this.getClass().getSimpleName() + ("_") + "九块九");
        Logger.debug("IndexNineNineFragment_onVisible--START-->tab_nine");
        Logger.debug("STAT_LOG_TAG-->");
        NineNineListFragment.noOp();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Before initView sets isPrepared, becoming invisible neither ends the statistics page nor
        // clears visibleNow.
        if (isPrepared) {
            StatAgent.onPageEnd();
            Logger.debug("IndexNineNineFragment_onInvisible---END->tab_nine");
            visibleNow = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Inflating with attachToRoot false and then calling addView puts the indicator layout
        // inside the tab frame. The findViewById on the next line depends on this.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Only the first two names get pages. If the array has fewer than two entries, this throws
        // ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);
        viewpager.setAdapter(pagerAdapter);
        // Creates one indicator per name, in array order, so tab i is titled to match page i.
        for (String tabName : Arrays.asList(tabNames)) {
            TabIndicator indicator = new TabIndicator();
            indicator.setTitle(tabName);
            tabItems.add(indicator);
        }
        tabLayout.setViewPager(viewpager, tabItems);
        int offscreenPageLimit = 2;
        // A limit of 2 keeps pages within two positions of the current one alive. With two pages,
        // neither is ever destroyed by paging.
        viewpager.setOffscreenPageLimit(offscreenPageLimit);
        // Set last, as every fragment does before its load gate: onInvisible reads it.
        isPrepared = true;
    }

    public void onLoadData() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    /**
     * The float-button views are kept in static fields, so each inflateLayout overwrites them. The
     * static getters return views from the most recently created instance, and null before any
     * inflateLayout has run.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        // Fills tab, viewCutLine, linearTab and viewpager through the view binder. It throws if
        // any of those ids is missing from the layout.
        ButterKnife.bind(this, rootView);
        //初始化悬浮按钮区域
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("IndexNineNineFragment_onPause---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the four bound fields are cleared. The static float-button views keep pointing into
        // this destroyed view until the next inflateLayout replaces them.
        ButterKnife.unbind(this);
    }


}
