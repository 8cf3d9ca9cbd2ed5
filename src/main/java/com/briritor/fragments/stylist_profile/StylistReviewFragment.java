/*
 * Shows the reviews passed in the "stylist_details_reviews" argument as a vertical list with
 * dividers. When the argument is missing or the list is empty, a no-reviews message is shown
 * instead. The list is read once, in onCreateView, and is never refreshed afterwards.
 */
package com.briritor.fragments.stylist_profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.StylistReviewAdapter;
import com.briritor.api.model.stylist_details.Reviews;
import com.briritor.databinding.FragmentStylistReviewBinding;
import com.briritor.fragments.BaseFragment;

import java.util.ArrayList;

public class StylistReviewFragment extends BaseFragment {

    private FragmentStylistReviewBinding mBinding;
    private ArrayList<Reviews> mReviewsList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stylist_review, container, false);
        Bundle bundle = getArguments();
        // Without this key mReviewsList stays null, which leads to the empty-state message below.
        if (bundle != null && bundle.containsKey("stylist_details_reviews")) {
            mReviewsList = bundle.getParcelableArrayList("stylist_details_reviews");
        }
        // A null list and an empty list both show the message, and no adapter is attached.
        if (mReviewsList != null && mReviewsList.size() > 0) {
            setStylistReviewAdapter(mReviewsList);
            mBinding.txtNoReviewAvailable.setVisibility(View.GONE);
        } else {
            mBinding.txtNoReviewAvailable.setVisibility(View.VISIBLE);
        }
        return mBinding.getRoot();
    }

    /**
     * Vertical list with a custom divider drawable, backed by the reviews passed in.
     */
    private void setStylistReviewAdapter(ArrayList<Reviews> reviewsList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Context.getDrawable(int) requires API level 21 or higher.
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.divider_addresses));
        mBinding.recyclerStylistReviews.addItemDecoration(dividerItemDecoration);
        mBinding.recyclerStylistReviews.setLayoutManager(linearLayoutManager);
        mBinding.recyclerStylistReviews.setAdapter(new StylistReviewAdapter(getContext(), reviewsList));
    }
}
