/*
 * Shows a compact card for one stylist, with rating, name and photo, and lets the user open that
 * stylist's profile or start a booking. Callers build it through getInstance, which packs the
 * stylist and an optional reschedule request into the arguments. onCreateView unpacks them and
 * binds the views, and the inner click handler later reads the same fields. Opening the profile
 * forwards the stylist id and the reschedule request to StylistProfileFragment. Booking posts the
 * stylist id on the default EventBus. Both actions first check network availability and go ahead
 * only when MultipleClickHandler.singleClick() returns true.
 */
package com.briritor.fragments.search_stylist;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.databinding.FragmentStylistInfoWindowBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;

import org.greenrobot.eventbus.EventBus;

public class StylistInfoWindowFragment extends BaseFragment {

    private FragmentStylistInfoWindowBinding mFragmentStylistInfoWindowBinding;

    private Stylist mStylist;

    private MultipleClickHandler multipleClickHandler;

    private RescheduleRequest mRescheduleRequest;

    public StylistInfoWindowFragment() {

    }

    /**
     * The keys "parcel_key" and "reschedule_id" must match the ones onCreateView reads; a null
     * reschedule request is stored as null and later forwarded unchanged.
     */
    public static StylistInfoWindowFragment getInstance(Stylist stylist, RescheduleRequest rescheduleRequest) {

        StylistInfoWindowFragment mStylistInfoWindowFragment = new StylistInfoWindowFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("parcel_key", stylist);
        bundle.putParcelable("reschedule_id", rescheduleRequest);

        mStylistInfoWindowFragment.setArguments(bundle);

        return mStylistInfoWindowFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mFragmentStylistInfoWindowBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stylist_info_window, container, false);

        mFragmentStylistInfoWindowBinding.setClick(new InfoWindowClickHandler());

        //Multiple Click Handler
        multipleClickHandler = MultipleClickHandler.getInstance();

        // Precondition: the arguments must hold a stylist, because the next three lines
        // dereference it to fill the rating, name and photo.
        mStylist = getArguments().getParcelable("parcel_key");

        mFragmentStylistInfoWindowBinding.ratingBarStarts.setRating(mStylist.getAverageRatingOverall());
        mFragmentStylistInfoWindowBinding.textViewStylistName.setText(mStylist.getName());
        Utils.getInstance().downloadImage(getContext(), mStylist.getProfilePic(), mFragmentStylistInfoWindowBinding.imageViewStylist);

        // The reschedule request is optional; without the key the field stays null and the profile
        // screen receives null.
        if (getArguments() != null && getArguments().containsKey("reschedule_id")) {
            mRescheduleRequest = getArguments().getParcelable("reschedule_id");
        }

        return mFragmentStylistInfoWindowBinding.getRoot();
    }

    public void showAlert(String message, boolean negativeAlert) {

        Utils.getInstance().showSnackbar(mContent, message);
    }

    /**
     * An inner class, so it reads the fragment's mStylist, mRescheduleRequest and
     * multipleClickHandler; it is bound in onCreateView, so those fields are assigned before any
     * click can reach it.
     */
    public class InfoWindowClickHandler {

        public void onStylistClicked(View view) {

            // The offline check runs first, so an offline tap shows the no-internet snackbar
            // without calling singleClick.
            if (!Utils.getInstance().isNetworkAvailable(mContent)) {
                showAlert(getString(R.string.no_internet_message), true);
            } else if (multipleClickHandler.singleClick()) {

                StylistProfileFragment stylistProfileFragment = new StylistProfileFragment();
                Bundle bundle = new Bundle();

                // The profile screen gets only the stylist's id string under "parcel_key", not the
                // parcelable stylist itself.
                bundle.putParcelable("reschedule_id", mRescheduleRequest);
                bundle.putString("parcel_key", mStylist.getId());
                stylistProfileFragment.setArguments(bundle);

                addFragment(stylistProfileFragment, true);
            }
        }

        public void onBookStylist(View view) {

            if (!Utils.getInstance().isNetworkAvailable(mContent)) {
                showAlert(getString(R.string.no_internet_message), true);
            } else if (multipleClickHandler.singleClick()) {
                // Posts a bare String id on the default bus; the list screen's book button posts
                // the same kind of event, so one String subscriber handles bookings from both.
                EventBus.getDefault().post(mStylist.getId());
            }

        }
    }
}
