/*
 * Presenter between the card screens and IEnterCardModel. It starts each request, shows progress,
 * and relays every model result to the attached view before hiding progress. onDestroyView clears
 * the view, after which results are dropped.
 */
package com.briritor.fragments.card_details;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.cards.DeleteCardRequest;

public class ICardPresenterImp implements IEnterCardContract.Presenter {

    private IEnterCardContract.View mView;

    public ICardPresenterImp(IEnterCardContract.View view) {
        mView = view;
    }

    @Override
    public void bookAppointment(BookingRequest requestData) {
        // A fresh model is made for each request and calls back into this presenter.
        IEnterCardModel iEnterCardModel = new IEnterCardModel(this);
        // A null booking id selects book-later; any other value selects book-now.
        if (requestData.getBooking_id()==null)
            iEnterCardModel.bookLaterAppointment(requestData);
        else
            iEnterCardModel.bookNowAppointment(requestData);

        // Progress is shown after the request is queued, and the result callbacks below hide it.
        if (mView != null) {
            mView.showProgressDialog();
        }
    }

    @Override
    public void deleteSavedCard(DeleteCardRequest cardId) {
        IEnterCardModel iEnterCardModel = new IEnterCardModel(this);
        iEnterCardModel.deleteSavedCards(cardId);
        if (mView != null) {
            mView.showProgressDialog();
        }
    }


    @Override
    public void onDeleteSavedCards(String message) {
        if (mView != null) {
            mView.onDeleteSavedCards(message);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onBookingPaymentSuccess(ApiSuccessResponse data) {
        if (mView != null) {
            mView.onBookingPaymentSuccess(data);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onServerError() {
        if (mView != null) {
            mView.onServerError();
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onApiError(String errorMessage) {
        if (mView != null) {
            mView.showAlert(errorMessage,true);
            mView.hideProgressDialog();
        }
    }


    @Override
    public void onDestroyView() {
        mView = null;
    }

}
