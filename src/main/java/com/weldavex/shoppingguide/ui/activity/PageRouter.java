package com.weldavex.shoppingguide.ui.activity;

import android.content.Context;

import com.weldavex.shoppingguide.util.browser.BrowserUtil;

/**
 * Opens the page that a banner names: its jump type and value come from the API's banner data.
 */
public final class PageRouter {

    /** A category's discount list: value is the category id. */
    public static final int JUMP_DISCOUNT = 1;
    /** The every-rush page: the banner's title and picture go along. */
    public static final int JUMP_EVERY_RUSH = 2;
    /** A rush-buy round's list: value is the round. */
    public static final int JUMP_RUSH_BUY = 3;
    /** A web link: value is the address. */
    public static final int JUMP_WEB = 4;

    private PageRouter() {
    }

    public static void open(Context context, int jumpType, String value, String title, String image) {
        switch (jumpType) {
            case JUMP_DISCOUNT:
                DiscountActivity.start(context, value, title);
                break;
            case JUMP_EVERY_RUSH:
                EveryRushActivity.start(context, title, image);
                break;
            case JUMP_RUSH_BUY:
                RushBuyActivity.start(context, value, title);
                break;
            case JUMP_WEB:
                BrowserUtil.openUrl(context, value, 30000);
                break;
            default:
                break;
        }
    }
}
