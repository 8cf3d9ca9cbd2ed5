/*
 * Shows one stylist's profile, with name, picture, rating, favourite star and a paged set of tabs,
 * and lets the user toggle the favourite and either book or reschedule. onCreateView inflates the
 * binding, wires the click handler, reads the option flags from the arguments and schedules a
 * delayed load of the stylist id. The presenter replies through the IStylistDetailContract.View
 * callbacks. onGetDetails stores the response, which the favourite and booking handlers read
 * later. The favourite state is an int on the response data, 1 for favourited and 2 for not; after
 * each change it is kept in step with the star icon and posted on EventBus.
 */
package com.briritor.fragments.stylist_profile;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.StylistProfilePagerAdapter;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavoriteResponse;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.databinding.FragmentStylistProfileBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking.BookingLaterSummaryFragment;
import com.briritor.fragments.saved_addresses.MyAddressesFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import org.greenrobot.eventbus.EventBus;

public class StylistProfileFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,
        IStylistDetailContract.View {

    private FragmentStylistProfileBinding mBinding;
    private StylistDetailsPresenterImp presenterImp;
    /**
     * Set only inside the delayed runnable, so every booking branch checks it for null before
     * using it.
     */
    private StylistID mStylistID;
    /**
     * Null until onGetDetails runs, so favourite taps before the details arrive do nothing.
     */
    private StylistDetailResponse mStylistDetailResponse;
    private MultipleClickHandler multipleClickHandler;
    /**
     * Present only when the arguments carry "reschedule_id"; it sends the booking button down the
     * reschedule branch.
     */
    private RescheduleRequest mRescheduleId;
    /**
     * When true, the booking button always opens the address list, even if a reschedule request is
     * present.
     */
    private boolean isFromFavorite;

    /**
     * Builds the stylist id from the "parcel_key" argument and requests the details; without
     * arguments nothing is loaded and the screen stays empty.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getArguments() != null) {
                mStylistID = new StylistID(getArguments().getString("parcel_key"));
                getStylistDetails();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_stylist_profile, container, false);
        mBinding.setClickEvent(new ClickHandler());
        presenterImp = new StylistDetailsPresenterImp(this);
        // The load starts 300 ms after inflation. The flags below are read straight away, so they
        // are already set when the runnable calls the presenter.
        mBinding.tabLayoutStylistProfile.postDelayed(runnable, 300);
        multipleClickHandler = MultipleClickHandler.getInstance();
        if (getArguments() != null) {
            // Only the presence of the "show" key matters; its value is never read.
            if (getArguments().containsKey("show"))
                mBinding.buttonBookNow.setVisibility(View.GONE);
            if (getArguments().containsKey("reschedule_id")) {
                mRescheduleId = getArguments().getParcelable("reschedule_id");
            }
            if (getArguments().containsKey("favourite_key")) {
                isFromFavorite = getArguments().getBoolean("favourite_key");
            }
        }
        return mBinding.getRoot();
    }

    private void getStylistDetails() {
        // The progress shown here is hidden again by onGetDetails, onError, onServerError or
        // onDestroyView.
        showProgress();
        presenterImp.getDetails(mStylistID);
    }

    private void setPagerAdapter(StylistDetailResponse stylistDetailRes) {
        // The tab listener is registered only here, after the details have arrived.
        mBinding.tabLayoutStylistProfile.addOnTabSelectedListener(this);
        mBinding.viewPagerStylist.setAdapter(new StylistProfilePagerAdapter(getChildFragmentManager(), stylistDetailRes));

        int reviewCount = stylistDetailRes.getData().getReviewsData().size();
        int portFolioCount = stylistDetailRes.getData().getPortfolio().size();

        // Example: 150 portfolio items give "99+ PHOTOS" and 12 give "12 PHOTOS"; with 0 the tab
        // keeps its layout text.
        if (portFolioCount > 99) {
            mBinding.tabLayoutStylistProfile.getTabAt(0).setText("99+ PHOTOS");
        } else if (portFolioCount > 0) {
            mBinding.tabLayoutStylistProfile.getTabAt(0).setText(portFolioCount + " PHOTOS");
        }

        // The reviews tab is always relabelled, so 0 reviews shows "REVIEWS(0)" and 120 shows
        // "REVIEWS(99+)"; tab 1 is never relabelled.
        if (reviewCount > 99) {
            mBinding.tabLayoutStylistProfile.getTabAt(2).setText("REVIEWS(99+)");
        } else {
            mBinding.tabLayoutStylistProfile.getTabAt(2).setText("REVIEWS(" + reviewCount + ")");
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto the pager pages.
        mBinding.viewPagerStylist.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onAddedToFavourite(String msg) {
        hideProgress();
        // Updating the stored value makes the next tap send 2, which removes the favourite,
        // without reloading the details.
        mStylistDetailResponse.getData().setInFavourite(1);
        mBinding.imageButtonFav.setImageResource(R.drawable.ic_selected_fav_star);

        // Posts the stylist id with true so that other EventBus subscribers can update their own
        // favourite state.
        EventBus.getDefault().post(new FavoriteResponse(mStylistDetailResponse.getData().getId(), true));
    }

    @Override
    public void onBookingRescheduled(String msg) {
        hideProgress();
        Utils.getInstance().createActionableAlertDialog(getContext(), msg, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                // Returns RESULT_OK to the caller only after the user dismisses the dialog, then
                // closes with the reverse animations.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
            }
        });
    }

    @Override
    public void onRemovedFromFavourite(String msg) {
        hideProgress();
        // 2 marks the stylist as not favourited, so the next tap sends 1 to add it again.
        mStylistDetailResponse.getData().setInFavourite(2);
        mBinding.imageButtonFav.setImageResource(R.drawable.ic_unselected_fav_star);

        EventBus.getDefault().post(new FavoriteResponse(mStylistDetailResponse.getData().getId(), false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        presenterImp.onDestroyView();
    }

    @Override
    public void onServerError() {
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server),
                getContext(), new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {

                    }
                });
    }

    @Override
    public void showAlert(String message, boolean isConnectionFailed) {

    }

    @Override
    public void onError(String msg) {
        hideProgress();
        // Failures reported by the presenter appear as a snackbar rather than a dialog.
        Utils.getInstance().showSnackbar(mContent, msg);
    }

    @Override
    public void onGetDetails(StylistDetailResponse stylistDetailRes) {
        // The response is stored first because the favourite and booking handlers depend on it
        // once the screen is populated.
        mStylistDetailResponse = stylistDetailRes;
        hideProgress();
        setPagerAdapter(stylistDetailRes);

        String fullname = stylistDetailRes.getData().getFirstName() + " " + stylistDetailRes.getData().getLastName();
        mBinding.txtUserName.setText(fullname);
        String imageUrl = stylistDetailRes.getData().getProfilePic();
        if (imageUrl != null && imageUrl.length() > 0) {
            Utils.getInstance().downloadImage(getContext(), imageUrl, mBinding.imgProfilePic);
        }

        // Any value other than 1, including 2, shows the unselected star.
        if (stylistDetailRes.getData().getInFavourite() == 1) {
            mBinding.imageButtonFav.setImageResource(R.drawable.ic_selected_fav_star);
        } else {
            mBinding.imageButtonFav.setImageResource(R.drawable.ic_unselected_fav_star);
        }
        mBinding.ratingBarStarts.setRating(stylistDetailRes.getData().getAverageRatingOverall());
    }


    public class ClickHandler {

        public void back(View btnView) {
            getActivity().onBackPressed();
        }

        public void onFavClicked(View btnView) {
            if (!Utils.getInstance().isNetworkAvailable(mContent))
                showAlert(getString(R.string.no_internet_message), true);
            else if (multipleClickHandler.singleClick()) {
                // The request flips the current state: 1 (favourited) sends 2 to remove it, and
                // any other value sends 1 to add it.
                if (mStylistDetailResponse != null && mStylistDetailResponse.getData().getInFavourite() == 1) {
                    showProgress();
                    presenterImp.addRemoveFavourite(new FavouriteRequest(mStylistDetailResponse.getData().getId(), 2));
                } else if (mStylistDetailResponse != null) {
                    showProgress();
                    presenterImp.addRemoveFavourite(new FavouriteRequest(mStylistDetailResponse.getData().getId(), 1));
                }
            }
        }

        public void onBookingClicked(View btnView) {
            // Here the single-click check runs before the network check, the reverse of
            // onFavClicked.
            if (multipleClickHandler.singleClick()) {
                if (!Utils.getInstance().isNetworkAvailable(mContent))
                    showAlert(getString(R.string.no_internet_message), true);
                else if (mStylistID != null && mRescheduleId == null && !isFromFavorite) {
                    BookingLaterSummaryFragment summaryFragment = new BookingLaterSummaryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("parcel_key", mStylistID.getStylist_id());
                    summaryFragment.setArguments(bundle);
                    addFragment(summaryFragment, true);
                } else if (mStylistID != null && mRescheduleId != null && !isFromFavorite) {
                    showProgress();
                    mRescheduleId.setStylist_id(mStylistID.getStylist_id());
                    presenterImp.rescheduleBookingWithOthers(mRescheduleId);
                } else if (mStylistID != null) {
                    MyAddressesFragment addressesFragment = new MyAddressesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("book_later", true);
                    bundle.putString("stylist_id", mStylistID.getStylist_id());
                    addressesFragment.setArguments(bundle);
                    addFragment(addressesFragment, true);
                }
            }
        }
    }
}
