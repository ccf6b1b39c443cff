package com.weldavex.shoppingguide.util.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web address in the device's browser. The code tells where the link came from.
 */
public final class BrowserUtil {

    private BrowserUtil() {
    }

    public static void openUrl(Context context, String url, int fromCode) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_code", fromCode);
        context.startActivity(intent);
    }
}
