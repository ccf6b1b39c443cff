/*
 * Shows the editor's-say page: a web view inside a pull-to-refresh layout, with a title, progress
 * bar and error layout. inflateLayout keeps the web view, title and content layout in static
 * fields; initView sets the title, registers the fragment as refresh listener and has the
 * EditorSayPresenter set up and load the page. The presenter reaches the views through the
 * EditorSayView getters, and a pull to refresh calls its refresh. Showing and hiding the page
 * resumes and pauses the web view and opens and closes a statistics page session.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.fpresenter.EditorSayPresenter;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.view.EditorSayView;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页-小编说页面
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, EditorSayView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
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

    /**
     * Shared by every instance; the latest inflation sets it.
     */
    static AdvancedWebView webView;
    /**
     * Static, so onRefresh and initView use the presenter made by the most recent initPresenter.
     */
    private static EditorSayPresenterContract presenter;
    private static TextView titleView;
    private static LinearLayout contentLayout;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
            // Uses the same page name as onVisible so StatService pairs the two calls.
            StatService.onPageEnd(getActivity().getApplicationContext(), "小编说");
            StatAgent.onPageEnd();
        }
        if (webView != null) {
            // Pauses the page in the web view while it is hidden; the null check covers a call
            // before inflateLayout.
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isPrepared) {
        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // The fragment receives pull-to-refresh events and forwards them in onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before loadData. presenter is static and must have been made by
        // initPresenter before initView.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its EditorSayView.
        presenter = new EditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        if (webView != null) {
            // Resumes what onInvisible paused.
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view carries the swipe_target id, which SwipeToLoadLayout looks for as the
        // content it pulls.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // The same view as the bound tvWebTitle, kept statically for getTitleView.
        titleView = (TextView) rootView.findViewById(R.id.index_editor_tv_title);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.linear_editor_say_content);
        // Set before lazyLoad so its !isPrepared check fails from here on.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloading is left entirely to the presenter.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
