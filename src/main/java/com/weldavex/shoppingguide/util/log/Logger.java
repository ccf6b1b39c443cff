/*
 * Writes debug messages under one tag; a null message is logged as the text "null".
 */
package com.weldavex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Logger {

    private static final String TAG = "ShoppingGuide";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
