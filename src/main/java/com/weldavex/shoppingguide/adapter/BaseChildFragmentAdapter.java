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
 * before the page's fragment has its view; the page gets its visibility hint once its view is made,
 * so its onVisible runs with its activity attached and its arguments read. New data replaces the
 * pages: a fragment that is no longer in the data leaves the pager, and the new ones get new ids.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();
    private Fragment pendingPrimary;
    private int pendingPosition;
    /** Added to the positions, so that the pages of new data never take the old pages' tags. */
    private long idOffset;

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        idOffset += this.fragments.size();
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return idOffset + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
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
        if (fragment.getView() != null) {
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
        if (pendingPrimary != null && pendingPrimary.getView() != null) {
            Fragment fragment = pendingPrimary;
            pendingPrimary = null;
            super.setPrimaryItem(container, pendingPosition, fragment);
        }
    }
}
