/*
 * Keeps a clear control in the end compound-drawable slot, but only while the field has focus and
 * holds text. Text changes and focus changes both recompute it. A touch released over the
 * control's strip at the right empties the field, and that text change then hides the control
 * again.
 */
package com.weldavex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app418677.R;

/**
 * An EditText with a clear control at its end: shown while it holds text and has the focus; a tap
 * on it empties the text.
 */
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable set in the layout becomes the control; the shape resource is used only
        // when none was set.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.shape_search_clear);
        }
        // setCompoundDrawables draws with the bounds already on each drawable, so they must be set
        // here before the control is shown.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearControl();
    }

    /** Whether the clear control shows now. */
    private boolean isClearShown() {
        return getCompoundDrawables()[2] != null;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearControl();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearControl();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the control's left edge to the view's right edge, at any height.
        // For example, with width 300, right padding 16 and a 40 px control, any release at x 244
        // or more clears the field.
        if (isClearShown() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearControl() {
        // Runs from the super constructor too, before the drawable is set.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = hasFocus() && length() > 0 ? clearDrawable : null;
        if (drawables[2] != end) {
            setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
        }
    }
}
