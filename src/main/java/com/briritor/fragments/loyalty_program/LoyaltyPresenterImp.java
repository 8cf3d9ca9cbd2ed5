/*
 * Relays between the loyalty view and LoyaltyModel: getLoyaltyPoints starts the request, and each
 * model callback hides the view's progress, then passes the result on. Every callback is skipped
 * once onDestroyView has cleared the view.
 */
package com.briritor.fragments.loyalty_program;

import com.briritor.api.model.LoyaltyResponse;

class LoyaltyPresenterImp implements ILoyaltyContract.Presenter {

    private ILoyaltyContract.View mView;
    private LoyaltyModel model;

    LoyaltyPresenterImp(ILoyaltyContract.View view){
        this.mView = view;
        this.model = new LoyaltyModel(this);
    }

    @Override
    public void onServerError() {
        if(mView != null) {
            mView.hideProgressDialog();
            mView.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if(mView != null){
            mView.hideProgressDialog();
            mView.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        // After this, callbacks from a request still in flight are ignored.
        mView = null;
    }

    @Override
    public void onError(String errorMessage) {
        // An error message reaching this method is reported to the view as a server error.
        if(mView != null) {
            mView.hideProgressDialog();
            mView.onServerError();
        }
    }

    @Override
    public void onSuccess(LoyaltyResponse loyaltyResponse) {

        if(mView != null){
            mView.hideProgressDialog();
            mView.onSuccess(loyaltyResponse);
        }
    }

    @Override
    public void getLoyaltyPoints() {

        if(model != null){
            model.getLoyaltyPoints();
        }
    }
}
