/*
 * Shows the editor's page in the view's web view. init must run first. It wires the progress bar
 * and title to the page's progress, ends the pull-to-refresh when the page finishes, and routes
 * page errors and the reload button. loadData asks the API for the page address and loads it into
 * the web view. refresh does the same from scratch, so each pull fetches the address anew. A
 * failed request, a bad answer or a failed page load all end in showError.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weldavex.shoppingguide.model.response.ResponsePageUrl;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.view.EditorSayView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the editor's page: its address comes from the API (r=editor/page), the page itself into the
 * view's web view. A failed request or page load shows the error view; its button loads again.
 */
public class EditorSayPresenter implements EditorSayPresenterContract {

    private static final String HOST = "http://mapi.guide.example/";

    private final EditorSayView view;

    public EditorSayPresenter(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        AdvancedWebView webView = view.getWebView();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible while progress is below 100 and hides at 100.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // An empty title is ignored, so the title bar keeps its last text.
                if (!TextUtils.isEmpty(title)) {
                    view.getTitleView().setText(title);
                }
            }
        });
        // The host activity is passed along with the listener, as the AdvancedWebView library
        // expects.
        webView.setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // The pull-to-refresh spinner stops only once the page itself has loaded.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                Logger.debug("EditorSayPresenter_onPageError---->" + errorCode + " " + description);
                // A page that fails to load shows the same error view as a failed address request.
                showError();
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view stays up during the retry and is hidden only when a good answer
                // arrives.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Only the route goes in, and RequestParamUtil signs it with the host activity.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("editor/page"));
        ApiServiceFactory.create(HOST)
                .getEditorSayPage(RequestParamUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponsePageUrl>() {
                    @Override
                    public void call(ResponsePageUrl response) {
                        // A status other than 0, a missing data object or an empty address are all
                        // failures.
                        if (response.getStatus() != 0 || response.getData() == null
                                || TextUtils.isEmpty(response.getData().getUrl())) {
                            showError();
                            return;
                        }
                        // The error view is swapped for the content before loading, so a retry
                        // after a failure shows the page again.
                        view.getErrorLayout().setVisibility(View.GONE);
                        view.getContentLayout().setVisibility(View.VISIBLE);
                        view.getWebView().loadUrl(response.getData().getUrl());
                        // Refreshing stops as soon as the address is handed over, while the
                        // progress bar keeps tracking the page load.
                        view.getSwipeLayout().setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("EditorSayPresenter_loadData---->" + throwable);
                        showError();
                    }
                });
    }

    @Override
    public void refresh() {
        // A pull fetches the address again instead of reloading the current page.
        loadData();
    }

    private void showError() {
        // Every failure path stops the spinner and hides the progress bar and content, leaving
        // only the error view and its reload button.
        view.getSwipeLayout().setRefreshing(false);
        view.getProgressBar().setVisibility(View.GONE);
        view.getContentLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
