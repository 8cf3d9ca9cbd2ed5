/*
 * Builds each profile tab on demand from the one details response held for the adapter's life. The
 * pager calls getItem with a tab index; each call creates a new fragment and a fresh Bundle, so
 * two instances of a page never share one argument Bundle.
 */
package com.briritor.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.fragments.stylist_profile.StylistInformationFragment;
import com.briritor.fragments.stylist_profile.StylistPhotosFragment;
import com.briritor.fragments.stylist_profile.StylistReviewFragment;

/**
 * The three tabs of a stylist's profile: 0 photos, 1 information, 2 reviews. Each page gets its
 * part of the details response as arguments.
 */
public class StylistProfilePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Fixed at three, so getItem(3), if ever asked for, would fall into the default branch and
     * show reviews again.
     */
    private static final int PAGE_COUNT = 3;
    private StylistDetailResponse mResponse;

    public StylistProfilePagerAdapter(FragmentManager fm, StylistDetailResponse response) {
        super(fm);
        this.mResponse = response;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Arguments go in through setArguments, so the framework can restore them when it
        // recreates the fragment.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new StylistPhotosFragment();
                bundle.putParcelableArrayList("stylist_details_portfolio", mResponse.getData().getPortfolio());
                break;
            case 1:
                fragment = new StylistInformationFragment();
                bundle.putParcelable("parcel_key", mResponse.getData());
                break;
            // Any index other than 0 or 1 lands here, so position 2 and anything beyond it give
            // the reviews page.
            default:
                fragment = new StylistReviewFragment();
                bundle.putParcelableArrayList("stylist_details_reviews", mResponse.getData().getReviewsData());
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
