package com.weldavex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor-say page: a web view under pull to refresh, its load progress and title, and the
 * error view that replaces the content when the page cannot be loaded.
 */
public interface EditorSayView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorLayout();

    LinearLayout getContentLayout();

    Button getErrorReloadButton();

    TextView getTitleView();
}
