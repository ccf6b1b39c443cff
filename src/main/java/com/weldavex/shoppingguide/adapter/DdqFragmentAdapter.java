/*
 * Feeds a ViewPager one IndexDdqListFragment per rush round, titled by the round's show text.
 * Replacing the round list with setDataList makes the pager rebuild every page from the new list.
 */
package com.weldavex.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldavex.shoppingguide.model.RushBuyRoundBean;
import com.weldavex.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * The timed-rush tab's pages: one IndexDdqListFragment per round. New rounds rebuild the pages.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {

    private List<RushBuyRoundBean> dataList;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    public void setDataList(List<RushBuyRoundBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IndexDdqListFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE for every page makes notifyDataSetChanged drop all current
        // fragments, so getItem makes each page again from the current rounds.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getRound_show();
    }
}
