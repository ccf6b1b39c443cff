package com.weldavex.shoppingguide.common.prefs;

import android.content.Context;

/**
 * The category id of a pushed page, kept until the Today tab has shown it ("-1": none).
 */
public final class PushCidPrefs {

    private static final String FILE = "push_prefs";
    private static final String KEY_CID = "push_cid";

    private PushCidPrefs() {
    }

    public static String getPushCid(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setPushCid(Context context, String cid) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
