/*
 * Lets the user drag the box by changing its translation, while taps still reach its children. The
 * intercept step takes over the gesture only once the finger has moved past the touch slop. After
 * that, moves arrive at onTouchEvent and shift the box from where it was at the press, clamped to
 * the parent.
 */
package com.weldavex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating box that the user can drag around inside its parent; taps still reach its children.
 */
public class DragFloatView extends RelativeLayout {

    private final int touchSlop;
    private float downX, downY;
    private float startTranslationX, startTranslationY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates local to the view would
                // shift as the view itself moves.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records the start point and translation again for a press that lands on the box
            // itself.
            onInterceptTouchEvent(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveTo(startTranslationX + ev.getRawX() - downX, startTranslationY + ev.getRawY() - downY);
        }
        return true;
    }

    /** Moves the box, kept inside its parent. */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Keeps the box's edges within the parent. For example, left 100 and right 200 in a
            // 720-wide parent allow translations from -100 to 520.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
