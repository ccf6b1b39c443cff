package com.weldavex.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scroll view with a zooming header: the header is the first view inside the scroll view's one
 * child. Pulled down while at the top, the header grows with the pull (a centre-cropped image in it
 * zooms); on release it springs back to the height that {@link #setHeaderLayoutParams} gave it.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private static final float PULL_RATIO = 0.5f;

    private View headerView;
    private int headerHeight;
    private float pullStartY = -1;
    private ValueAnimator springBack;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            headerView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    /** Sets the header's size; its height is the one the header springs back to after a pull. */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        headerHeight = params.height;
        if (headerView != null) {
            headerView.setLayoutParams(params instanceof LinearLayout.LayoutParams ? params : new LinearLayout.LayoutParams(params));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null || headerHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    if (pullStartY < 0) {
                        pullStartY = ev.getY();
                    }
                    float pulled = ev.getY() - pullStartY;
                    if (pulled > 0) {
                        resizeHeader(headerHeight + (int) (pulled * PULL_RATIO));
                        return true;
                    }
                    resizeHeader(headerHeight);
                } else {
                    pullStartY = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                if (headerView.getLayoutParams().height > headerHeight) {
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        if (springBack != null) {
            springBack.cancel();
        }
        springBack = ValueAnimator.ofInt(headerView.getLayoutParams().height, headerHeight);
        springBack.setDuration(200);
        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                resizeHeader((Integer) animation.getAnimatedValue());
            }
        });
        springBack.start();
    }

    private void resizeHeader(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            headerView.setLayoutParams(params);
        }
    }
}
