package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of child fragments with their titles, paired by index. The pager names its current page
 * before the page's fragment is added; the page gets its visibility hint once it is added, so its
 * onVisible runs with its activity attached.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();
    private Fragment pendingPrimary;
    private int pendingPosition;

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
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
