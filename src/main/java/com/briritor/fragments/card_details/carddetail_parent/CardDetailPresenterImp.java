/*
 * Mediates between the card holder fragment and CardDetailModel. It starts the fetch, shows
 * progress, and forwards each outcome to the view before hiding progress. A null view, set by
 * onDestroyView, makes every callback do nothing.
 */
package com.briritor.fragments.card_details.carddetail_parent;

import com.briritor.api.model.cards.SavedCardDetail;

public class CardDetailPresenterImp implements CardDetailParentContract.Presenter {

    private CardDetailParentContract.View mView;

    public CardDetailPresenterImp(CardDetailParentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void retrieveSavedCards() {

        CardDetailModel cardDetailModel =new CardDetailModel(this);
        cardDetailModel.retrieveSavedCards();


        // The dialog is shown after the call is queued; enqueue returns at once, so the dialog is
        // up before any response is handled.
        if (mView!=null){
            mView.showProgressDialog();
        }
    }

    @Override
    public void onRetrieveSavedCards(SavedCardDetail savedCardDetail) {

        if (mView!=null){
            mView.onRetrieveSavedCards(savedCardDetail);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onServerError() {

        if (mView!=null){
            mView.onServerError();
            mView.hideProgressDialog();
        }

    }

    @Override
    public void onApiError(String message) {

        if (mView!=null){
            mView.showAlert(message,true);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        mView=null;
    }
}
