/*
 * Stand-in for the app statistics agent SDK (an analytics service, not served by any registry):
 * records events and page sessions in memory instead of reporting them. onPageStart opens a
 * session, onPageEnd closes the most recent open one.
 */
package com.xckj.stat.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class StatAgent {

    private static final List<String> OPEN = new ArrayList<>();
    private static final List<String> CLOSED = new ArrayList<>();
    private static final List<String> EVENTS = new ArrayList<>();

    private StatAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + ":" + label);
    }

    public static synchronized void onPageStart(String page) {
        OPEN.add(page);
    }

    public static synchronized void onPageEnd() {
        if (!OPEN.isEmpty()) {
            CLOSED.add(OPEN.remove(OPEN.size() - 1));
        }
    }

    public static synchronized List<String> openPages() {
        return new ArrayList<>(OPEN);
    }

    public static synchronized List<String> closedPages() {
        return new ArrayList<>(CLOSED);
    }

    /** Recorded events as "id:label". */
    public static synchronized List<String> events() {
        return new ArrayList<>(EVENTS);
    }
}
