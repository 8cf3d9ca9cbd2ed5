/*
 * Builds the tutorial pages for a pager, with one page per TutorialItem. Position 0 always gets
 * its own first-page fragment, and every other position gets an item fragment built from the list
 * entry at that index. The list entry at index 0 is counted in getCount but is never passed to a
 * fragment.
 */
package com.briritor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briritor.fragments.tutorials.TutorialFirstFragment;
import com.briritor.fragments.tutorials.TutorialItemFragment;
import com.briritor.pojo.TutorialItem;

import java.util.List;

public class SimplePagerAdapter extends FragmentStatePagerAdapter {
    private List<TutorialItem> mTutorialsList;

    public SimplePagerAdapter(FragmentManager fm, List<TutorialItem> tutorialsList) {
        super(fm);
        this.mTutorialsList = tutorialsList;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0)
            return new TutorialFirstFragment();
        else
            return TutorialItemFragment.getInstance(mTutorialsList.get(position));
    }

    @Override
    public int getCount() {
        return mTutorialsList.size();
    }
}
