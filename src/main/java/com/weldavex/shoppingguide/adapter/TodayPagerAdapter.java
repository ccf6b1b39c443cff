package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

/**
 * The Today tab's pages: the picks list, then one page per category. The pager names its current
 * page before the page's fragment is added; this adapter gives that page its visibility hint once
 * the page is added, so the page's onVisible runs with its activity attached.
 */
public class TodayPagerAdapter extends BaseChildFragmentAdapter {

    private Fragment pendingPrimary;
    private int pendingPosition;

    public TodayPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment.isAdded()) {
            pendingPrimary = null;
            super.setPrimaryItem(container, position, object);
        } else {
            pendingPrimary = fragment;
            pendingPosition = position;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (pendingPrimary != null && pendingPrimary.isAdded()) {
            Fragment fragment = pendingPrimary;
            pendingPrimary = null;
            super.setPrimaryItem(container, pendingPosition, fragment);
        }
    }
}
