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
import com.weldavex.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.contract.CategoryView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.weldavex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Goods list for one category, in a two-column grid with swipe-to-refresh. The float button's views
 * (its frame, count and to-top parts) come from NineNieActivity, not from this fragment's
 * layout.
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CategoryView {

    private CategoryPresenter presenter;
    /**
     * Stays "" unless the "categoryTag" argument holds a non-empty string.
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
    //具体对应布局的控件
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields marked @Bind stay null until this call. The view returned by the base class must
        // contain every bound id.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Checked after super.onInvisible() has run, so this only fires once the page has been
        // shown (isLoaded).
        if (isLoaded) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Uses the runtime class name, so a tag "12" gives "CategoryFragment_categoryTag=12". An
        // empty tag leaves nothing after "=".
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);

    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. initView sets isPrepared just before calling this, so an
        // earlier call does nothing.
        if (isVisible && isPrepared) {
            // The position is reset to 1 first. The branches below then either refresh or sync
            // it again with a value from gridLayoutManager.
            presenter.updateCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // No refresh is issued while activity is null.
                if (activity != null) {
                    presenter.refresh();
                }
            } else {
                // Relies on initView having created gridLayoutManager.
                presenter.updateCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Key must be "categoryTag". getArguments() is null when no arguments were set, so this
        // call then throws. A null or empty value keeps the "" default.
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager is set before lazyLoad because its else branch reads it.
        // isPrepared is set next or lazyLoad returns without loading. The refresh listener is
        // attached only after that first load.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10004, 5));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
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
    public SwipeToLoadLayout getSwipeLayout() {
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
    public LinearLayout getFloatToTopLayout() {
        return NineNieActivity.getFloatToTopLayout();
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first. Then unbind nulls every @Bind field, and the view getters
        // return null from then on.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
