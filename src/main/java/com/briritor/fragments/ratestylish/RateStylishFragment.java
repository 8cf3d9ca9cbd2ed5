/*
 * Screen where a user rates a stylist for a booking and marks or unmarks that stylist as a
 * favourite. On creation it reads the stylist and booking ids from its arguments, binds a
 * presenter to itself and asks for the stylist's profile. The stored profile sets the favourite
 * star and tells later taps whether to add or remove. Handlers in the inner click class send
 * favourite toggles and the rating through the presenter, and replies return through the view
 * callbacks here. After a confirmed successful rating, the booking id goes back to the host
 * activity.
 */
package com.briritor.fragments.ratestylish;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.ratestylish.RateStylishRequest;
import com.briritor.api.model.ratestylish.RateStylishResponse;
import com.briritor.api.model.ratestylish.Rating;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.databinding.FragmentRatingBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class RateStylishFragment extends BaseFragment implements IRateStylistContract.View, View.OnTouchListener {

    private FragmentRatingBinding mBinding;
    private RateStylishPresenterImp mPresenterImp;
    private String mStylistId;
    private String myBookingId;
    private StylistDetailResponse mStylistDetailResponse;
    private MultipleClickHandler mMultipleClickHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_rating, container, false));
        // The layout's click bindings call methods on this handler object.
        mBinding.setClickEvent(new ClickHandler());
        //noinspection ConstantConditions
        mStylistId = getArguments().getString("parcel_key");

        //noinspection ConstantConditions
        myBookingId = getArguments().getString("booking_id");

        mBinding.container.setOnTouchListener(this);

        mPresenterImp = new RateStylishPresenterImp(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        // The profile arrives later in onGetProfileDetails, and until then mStylistDetailResponse
        // is null, so favourite taps send nothing.
        mPresenterImp.getProfileDetails(new StylistID(mStylistId));
        return mBinding.getRoot();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Utils.getInstance().hideKeyboard(getContext());
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block other
        // handling of the same touch.
        return false;
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        Utils.getInstance().createAlertDialog(getContext(), message);
    }


    @Override
    public void onError(String errorMessage) {
        showAlert(errorMessage, true);
    }

    @Override
    public void onGetProfileDetails(StylistDetailResponse stylistDetailResponse) {
        mStylistDetailResponse = stylistDetailResponse;
        // Only the value 1 shows the selected star, and any other value shows it unselected.
        if (mStylistDetailResponse.getData().getInFavourite() == 1)
            mBinding.imageButtonFav.setImageResource(R.drawable.ic_selected_fav_star);
        else
            mBinding.imageButtonFav.setImageResource(R.drawable.ic_unselected_fav_star);
    }

    @Override
    public void onAddedToFavourite(String success) {
        // The local flag is kept in step with the server so the next tap sends the opposite
        // request type.
        mStylistDetailResponse.getData().setInFavourite(1);
        mBinding.imageButtonFav.setImageResource(R.drawable.ic_selected_fav_star);
    }

    @Override
    public void onRemovedFromFavourite(String success) {
        // The value 2 marks the stylist as not a favourite, matching the type sent to remove one.
        mStylistDetailResponse.getData().setInFavourite(2);
        mBinding.imageButtonFav.setImageResource(R.drawable.ic_unselected_fav_star);
    }

    @Override
    public void onSuccess(RateStylishResponse rateStylishResponse) {
        // Only after the user taps OK is the booking id returned as RESULT_OK under "parcel_key"
        // and the screen closed through back.
        Utils.getInstance().createActionableAlertDialog(getContext(), rateStylishResponse.getMessage(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                Intent intent = new Intent();
                intent.putExtra("parcel_key", myBookingId);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so replies that arrive later are dropped instead of
        // reaching a destroyed binding.
        mPresenterImp.onDestroyView();
        super.onDestroyView();
    }

    public class ClickHandler {

        public void back(View view) {
            Utils.getInstance().hideKeyboard(getContext());
            getActivity().onBackPressed();
        }

        public void onFavClicked(View view) {
            if (!Utils.getInstance().isNetworkAvailable(mContent))
                showAlert(getString(R.string.no_internet_message), true);
            else if (mMultipleClickHandler.singleClick()) {
                // A current favourite (flag 1) is removed with request type 2, otherwise type 1
                // adds it; with no profile loaded yet, nothing is sent.
                if (mStylistDetailResponse != null && mStylistDetailResponse.getData().getInFavourite() == 1) {
                    showProgress();
                    mPresenterImp.addRemoveFavourite(new FavouriteRequest(mStylistDetailResponse.getData().getId(), 2));
                } else if (mStylistDetailResponse != null) {
                    showProgress();
                    mPresenterImp.addRemoveFavourite(new FavouriteRequest(mStylistDetailResponse.getData().getId(), 1));
                }
            }
        }

        public void markasComplete(View view) {
            Utils.getInstance().hideKeyboard(getContext());
            // Without a network connection the tap returns silently, with no alert.
            if (!Utils.getInstance().isNetworkAvailable(mContent))
                return;
            if (validate()) {
                RateStylishRequest rateStylishRequest = new RateStylishRequest();
                rateStylishRequest.setBookingId(myBookingId);
                Rating rating = new Rating();
                float stylerating = mBinding.ratingbarstyle.getScore();
                float exprating = mBinding.ratingbarexp.getScore();
                float toolrating = mBinding.ratingbartool.getScore();
                // Mean of the three scores, e.g. 5, 4 and 3 give 12 / 3.0 = 4.0; the float divisor
                // keeps fractions such as 3.67.
                float avgrating = (stylerating+exprating+toolrating)/3.0F;
                rating.setStylistRating(stylerating);
                rating.setExperience(exprating);
                rating.setToolsRating(toolrating);
                rating.setAverage(avgrating);
                // The comment text is sent as typed and may be empty.
                rating.setComment(mBinding.editComment.getText().toString());
                rateStylishRequest.setRating(rating);
                mPresenterImp.rateStylish(rateStylishRequest);
            }
        }

        private boolean validate() {
            boolean validate = true;
            // Scores are cut to int before the zero check, so a score below 1, such as 0.5, counts
            // as unrated and blocks submission with a snackbar.
            int stylerating = (int)mBinding.ratingbarstyle.getScore();
            int exprating = (int)mBinding.ratingbarexp.getScore();
            int toolrating = (int)mBinding.ratingbartool.getScore();
            if (stylerating == 0 || exprating == 0 || toolrating == 0){
                Utils.getInstance().showSnackbar(mContent, getString(R.string.please_rate));
                validate = false;
            }
            return validate;
        }

    }
}
