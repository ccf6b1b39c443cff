package com.weldavex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The timed-rush tab as its presenter sees it: the round strip's container and background, and the
 * tab's own loading and error views.
 */
public interface DdqView {

    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    FrameLayout getTabContainer();

    Button getErrorReloadButton();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();
}
