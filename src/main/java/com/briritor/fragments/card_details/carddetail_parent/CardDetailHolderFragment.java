/*
 * Hosts the card-payment screen and decides which child fragment fills its card container. On
 * creation it binds the layout and creates a presenter. Only when a booking request was passed
 * under "parcel_key" does it ask the presenter to fetch saved cards. The presenter reports back
 * through the View callbacks. An empty list opens the card entry form set to save the card;
 * otherwise the saved-card list is shown. The booking request is forwarded in both cases. The
 * presenter is released in onDestroyView so that late network results are dropped.
 */
package com.briritor.fragments.card_details.carddetail_parent;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.cards.CardDetail;
import com.briritor.api.model.cards.SavedCardDetail;
import com.briritor.databinding.FragmentCardDetailParentBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.card_details.CardDetailFragment;
import com.briritor.fragments.card_details.EnterCardDetailListFragment;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.List;

public class CardDetailHolderFragment extends BaseFragment implements CardDetailParentContract.View {

    private CardDetailParentContract.Presenter mPresenter;
    /**
     * Booking request read from the arguments and handed on unchanged to whichever child fragment
     * is shown.
     */
    private BookingRequest mBookingRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCardDetailParentBinding mFragmentCardDetailParentBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_card_detail_parent, container, false));

        mFragmentCardDetailParentBinding.setClick(new ClickHandler());

        mPresenter = new CardDetailPresenterImp(this);


        // Without a booking request no cards are fetched, and the container stays empty.
        if (getArguments() != null && getArguments().containsKey("parcel_key")) {

            mBookingRequest = getArguments().getParcelable("parcel_key");

            mPresenter.retrieveSavedCards();

        }

        return mFragmentCardDetailParentBinding.getRoot();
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
                // nothing to do

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        Utils.getInstance().createAlertDialog(getActivity(), message);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference, so its null checks ignore responses that arrive
        // after the view is gone.
        mPresenter.onDestroyView();
    }

    @Override
    public void onRetrieveSavedCards(SavedCardDetail savedCardDetail) {

        List<CardDetail> mCardDetailList = savedCardDetail.getData();

        // Zero saved cards means a new card must be entered, so the entry form is opened with
        // save_card set to true.
        if (mCardDetailList.size() == 0) {

            CardDetailFragment cardDetailFragment = new CardDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("save_card", true);
            bundle.putParcelable("parcel_key", mBookingRequest);
            cardDetailFragment.setArguments(bundle);
            // The result arrives asynchronously, possibly after state was saved, so
            // commitAllowingStateLoss avoids the exception a plain commit throws in that case.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_cardContainer, cardDetailFragment).commitAllowingStateLoss();

        } else {
            EnterCardDetailListFragment enterCardDetailListFragment = new EnterCardDetailListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parcel_key", mBookingRequest);
            bundle.putParcelable("card_key", savedCardDetail);
            enterCardDetailListFragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_cardContainer, enterCardDetailListFragment).commitAllowingStateLoss();

        }

    }

    /**
     * Bound to the layout as its click variable; back hides the keyboard before leaving the
     * screen.
     */
    public class ClickHandler {
        public void back(View view) {
            Utils.getInstance().hideKeyboard(getContext());
            getActivity().onBackPressed();
        }
    }
}
