package com.weldavex.shoppingguide.util;

/**
 * Page names for the statistics: a page prefix and its list's tag.
 */
public final class PageStatKeys {

    private PageStatKeys() {
    }

    public static String buildPageName(String prefix, String tag) {
        return prefix + "_" + tag;
    }
}
