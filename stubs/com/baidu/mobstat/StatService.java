/*
 * Stand-in for the Baidu mobile statistics SDK (an analytics service, not served by any registry):
 * records page sessions in memory instead of reporting them. A page's session opens with
 * onPageStart and closes with onPageEnd of the same name.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class StatService {

    private static final Set<String> OPEN = new LinkedHashSet<>();
    private static final List<String> CLOSED = new ArrayList<>();

    private StatService() {
    }

    public static synchronized void onPageStart(Context context, String page) {
        OPEN.add(page);
    }

    public static synchronized void onPageEnd(Context context, String page) {
        if (OPEN.remove(page)) {
            CLOSED.add(page);
        }
    }

    /** Pages whose session is open now. */
    public static synchronized Set<String> openPages() {
        return new LinkedHashSet<>(OPEN);
    }

    /** Pages whose sessions have closed, in order. */
    public static synchronized List<String> closedPages() {
        return new ArrayList<>(CLOSED);
    }
}
