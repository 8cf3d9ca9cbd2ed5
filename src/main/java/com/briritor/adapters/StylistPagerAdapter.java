package com.briritor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briritor.fragments.BaseFragment;

import java.util.List;

/**
 * Pages of the stylist search screen, in the order of its tabs: the map first, then the list.
 */
public class StylistPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mPages;

    public StylistPagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
        super(fm);
        this.mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
