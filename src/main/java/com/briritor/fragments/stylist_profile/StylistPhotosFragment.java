/*
 * Shows a stylist's portfolio photos in a three-column grid and opens a slideshow dialog when a
 * photo is tapped. The list comes from the "stylist_details_portfolio" parcelable list in the
 * arguments and is kept in mPortfolios. Both the adapter and the click handler read that field. A
 * placeholder text is shown instead of the grid when the list is missing or empty.
 */
package com.briritor.fragments.stylist_profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.StylistPhotosAdapter;
import com.briritor.api.model.stylist_details.Portfolio;
import com.briritor.databinding.FragmentStylistPhotosFragmentBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.views.SlideshowDialogFragment;

import java.util.ArrayList;

public class StylistPhotosFragment extends BaseFragment implements StylistPhotosAdapter.ItemClickListener {

    private FragmentStylistPhotosFragmentBinding mBinding;
    /**
     * This stays null when the arguments lack the key. In that case the grid adapter is never set,
     * so onItemClick cannot be reached.
     */
    private ArrayList<Portfolio> mPortfolios;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stylist_photos_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("stylist_details_portfolio")) {
                mPortfolios = bundle.getParcelableArrayList("stylist_details_portfolio");
            }
        }

        // The null check must come first. For example, missing arguments leave mPortfolios null,
        // and the placeholder is shown.
        if (mPortfolios != null && mPortfolios.size() > 0) {
            mBinding.txtNoPhotosAvailable.setVisibility(View.GONE);
            setPhotoAdapter();

        } else {
            mBinding.txtNoPhotosAvailable.setVisibility(View.VISIBLE);
        }
        return mBinding.getRoot();
    }

    private void setPhotoAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.recyclerStylistPhotos.setLayoutManager(gridLayoutManager);
        // The adapter receives the same list instance and reports taps back through this
        // fragment's onItemClick.
        mBinding.recyclerStylistPhotos.setAdapter(new StylistPhotosAdapter(getContext(), mPortfolios, this));
    }


    @Override
    public void onItemClick(int postion) {
        Bundle bundle = new Bundle();
        // The slideshow receives the whole list plus the tapped index. For example, tapping the
        // third photo passes position 2, assuming the adapter reports zero-based positions.
        bundle.putSerializable("images", mPortfolios);
        bundle.putInt("position", postion);


        // The dialog is shown through the activity's fragment manager, not this fragment's child
        // manager, and is tagged "slideshow".
        FragmentTransaction ft = getActivity().getSupportFragmentManager()
                .beginTransaction();
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        newFragment.setArguments(bundle);
        newFragment.show(ft, "slideshow");
    }


}
