/*
 * Lists the views of the Today tab that its presenter reaches: the title logo and hot-search text,
 * the pager and its tab strip, the cut-line view, a grid, the error-reload layout, and the drag
 * float box with its content image and close layout, plus the host activity and fragment.
 */
package com.weldavex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.widget.DragFloatView;
import com.weldavex.shoppingguide.ui.widget.HackyViewPager;
import com.weldavex.shoppingguide.ui.widget.MyGridView;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The Today tab as its presenter fills it.
 */
public interface IndexTodayNewsView {

    Activity getAttachedActivity();

    BaseFragment getBaseFragment();

    LinearLayout getLinearIndexTitleLogo();

    ImageView getImageTitleTodayLogo();

    TextView getTvTitleTodayHotSearchDesc();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    View getViewCutLineIndicator();

    MyGridView getGridTodayDeployPop();

    LinearLayout getLinearErrorReload();

    DragFloatView getDragFloatView();

    ImageView getImageFloatContent();

    LinearLayout getLinearFloatClose();
}
