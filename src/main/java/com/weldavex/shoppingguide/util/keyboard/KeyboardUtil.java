package com.weldavex.shoppingguide.util.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Takes the keyboard down when the view is the one being typed into, else brings it up for the
     * view; flags as InputMethodManager's hide/show calls take them.
     */
    public static void toggleSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive(view)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        } else {
            imm.showSoftInput(view, flags);
        }
    }
}
