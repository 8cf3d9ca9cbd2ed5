/*
 * Lists the user's saved cards for a booking and lets the user pay with one, delete one, or switch
 * to entering a new card. onViewCreated takes the BookingRequest and SavedCardDetail from the
 * arguments, appends a type-1 row for adding a card, and hands the list to CardsAdapter, which
 * reports clicks back through OnCardListClickListener. Deletions and payments go through
 * ICardPresenterImp, and its results return through the IEnterCardContract.View methods. The list
 * is changed in place, so this fragment and the adapter always see the same rows. New card entry
 * is shown in R.id.frameLayout_cardContainer by CardDetailFragment.
 */
package com.briritor.fragments.card_details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.CardsAdapter;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.cards.CardDetail;
import com.briritor.api.model.cards.DeleteCardRequest;
import com.briritor.api.model.cards.SavedCardDetail;
import com.briritor.databinding.FragmentCardlistFragmentBinding;
import com.briritor.fragments.BaseFormFragment;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.card_details.callback.OnCardListClickListener;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.List;

public class EnterCardDetailListFragment extends BaseFormFragment implements IEnterCardContract.View, OnCardListClickListener {

    private BookingRequest mBookingRequest;
    private List<CardDetail> mCardDetailList;
    private CardsAdapter mCardsAdapter;
    private ICardPresenterImp mICardPresenterImp;
    private MultipleClickHandler mMultipleClickHandler;
    private FragmentCardlistFragmentBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the binding is made here; list setup waits for onViewCreated, when the view exists.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_cardlist_fragment, container, false));
        mBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is attached before any adapter is set.
        init();
        // Without "parcel_key", the list, adapter and presenter all stay unset.
        if (getArguments() != null && getArguments().containsKey("parcel_key")) {
            mBookingRequest = getArguments().getParcelable("parcel_key");
            SavedCardDetail savedCardDetail = getArguments().getParcelable("card_key");
            // The list from "card_key" is mutated directly, and that argument is expected whenever
            // "parcel_key" is present.
            mCardDetailList = savedCardDetail.getData();
            mICardPresenterImp = new ICardPresenterImp(this);
            // extra list entry of type 1 for adding a new card
            CardDetail cardDetail=new CardDetail();
            cardDetail.setId("");
            // Submit skips this row because only type 0 rows count as payable cards.
            cardDetail.setType(1);
            mCardDetailList.add(cardDetail);
            mCardsAdapter = new CardsAdapter(getContext(), mCardDetailList, this);
            mBinding.recyclerViewSavedCard.setAdapter(mCardsAdapter);
        }
    }
    private void init(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerViewSavedCard.setLayoutManager(linearLayoutManager);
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
    public void showAlert(String errorMessage, boolean successFailure) {
        Utils.getInstance().createAlertDialog(getActivity(),errorMessage);
    }

    @Override
    public void onMakePaymentClicked() {
        // Opens the new card form on top of this list.
        enterCardDetailFragment();
    }

    /**
     * Called once the server confirms a deletion, with the deleted card's id. The first row with
     * that id is removed and the adapter is told its position; an id not in the list leaves the
     * list unchanged.
     */
    @Override
    public void onDeleteSavedCards(String cardId) {
        int deletePos = -1;
        if (mCardDetailList != null) {
            for (int i = 0; i < mCardDetailList.size(); i++) {
                if (mCardDetailList.get(i).getId().equals(cardId)) {
                    deletePos = i;
                    break;
                }
            }
        }
        if (deletePos >= 0 && mCardDetailList.size() > deletePos) {
            mCardDetailList.remove(deletePos);
            mCardsAdapter.notifyItemRemoved(deletePos);
        }
        // A size of 1 means only the add-card row is left, so this screen is replaced by the new
        // card form with saving allowed. The replace is not added to the back stack.
        if (mCardDetailList.size()==1)  {
            CardDetailFragment cardDetailFragment = new CardDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("save_card",true);
            bundle.putParcelable("parcel_key", mBookingRequest);
            cardDetailFragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_cardContainer, cardDetailFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBookingPaymentSuccess(ApiSuccessResponse response) {
        addFragment(new ThanksForBookingFragment(), true, "booking_tag");
    }

    /**
     * Only sends the delete request when a network is available; the list changes later, in
     * onDeleteSavedCards.
     */
    @Override
    public void onDeleteCard(String cardId) {
        if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerViewSavedCard)) {
            mICardPresenterImp.deleteSavedCard(new DeleteCardRequest(cardId));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mICardPresenterImp.onDestroyView();
    }

    private void enterCardDetailFragment() {
        CardDetailFragment fragmentCardDetailFragment = new CardDetailFragment();
        Bundle bundle = new Bundle();
        // The size includes the add-card row. For example, 5 saved cards plus that row gives 6, so
        // save_card is false; 4 saved cards plus the row gives 5, so save_card is true.
        if (mCardDetailList.size()>5) {
            bundle.putBoolean("save_card", false);
        }else {
            bundle.putBoolean("save_card", true);
        }
        bundle.putParcelable("parcel_key", mBookingRequest);
        fragmentCardDetailFragment.setArguments(bundle);
        // Added with a back stack entry, so back removes the form and shows this list again
        // underneath.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_cardContainer, fragmentCardDetailFragment).addToBackStack(null).commitAllowingStateLoss();

    }


    public class ClickHandler {
        public void back(View view) {
            getActivity().onBackPressed();
        }

        public void Submit(View view) {
            // All three checks must pass, and the single-click guard stops a double tap from
            // booking twice.
            if (Utils.getInstance().isNetworkAvailable(mBinding.recyclerViewSavedCard) && mCardDetailList != null && mMultipleClickHandler.singleClick()) {
                boolean isCardSelected = false;

                // The first selected row of type 0 wins. It clears the card token and sets the
                // customer card id, so the booking is charged to the stored card.
                for (CardDetail card : mCardDetailList) {
                    if (card.isSelected()&&card.getType() == 0) {
                        mBookingRequest.setCardToken("");
                        mBookingRequest.setCustomerCardId(card.getId());
                        mICardPresenterImp.bookAppointment(mBookingRequest);
                        isCardSelected = true;
                        break;
                    }
                }

                // Also shown when only the add-card row is selected, because that row is type 1.
                if (!isCardSelected) {
                    Utils.getInstance().createAlertDialog(getContext(), getString(R.string.select_card));
                }

            }
        }
    }

}
