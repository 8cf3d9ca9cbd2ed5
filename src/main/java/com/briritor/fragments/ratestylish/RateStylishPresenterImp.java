/*
 * Sits between the rating fragment and its network model. Requests from the view go to the model,
 * and each model callback hides the progress indicator before passing the result or error on to
 * the view. onDestroyView clears the view reference, and every callback checks it for null, so
 * replies that arrive after the view is gone are ignored.
 */
package com.briritor.fragments.ratestylish;

import com.briritor.api.model.ratestylish.RateStylishRequest;
import com.briritor.api.model.ratestylish.RateStylishResponse;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;

public class RateStylishPresenterImp implements IRateStylistContract.Presenter {

    private IRateStylistContract.View view;
    private RateStylishModel model;

    public RateStylishPresenterImp(IRateStylistContract.View view) {
        this.view = view;
        // The model gets this presenter as its callback target, so the two are created together.
        this.model = new RateStylishModel(this);
    }

    @Override
    public void onServerError() {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onServerError();
        }
    }

    @Override
    public void getProfileDetails(StylistID stylistDetailResponse) {
        // The request starts even with no view attached; only the progress indicator depends on
        // the view.
        model.getStylistDetails(stylistDetailResponse);
        if (this.view != null) {
            view.showProgressDialog();
        }
    }

    @Override
    public void onGetProfileDetails(StylistDetailResponse stylistDetailResponse) {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onGetProfileDetails(stylistDetailResponse);
        }
    }

    @Override
    public void addRemoveFavourite(FavouriteRequest favouriteRequest) {
        model.addToFavourite(favouriteRequest);
        if (this.view != null) {
            view.showProgressDialog();
        }
    }

    @Override
    public void onApiError(String message) {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onError(message);
        }
    }

    @Override
    public void onAddedToFavourite(String success) {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onAddedToFavourite(success);
        }
    }

    @Override
    public void onRemovedFromFavourite(String success) {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onRemovedFromFavourite(success);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference turns all later callbacks into no-ops, while any calls already
        // enqueued in the model keep running.
        this.view = null;
    }

    @Override
    public void onError(String errorMessage) {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onServerError();
        }
    }

    @Override
    public void onSuccess(RateStylishResponse rateStylishResponse) {
        if (this.view != null) {
            view.hideProgressDialog();
            this.view.onSuccess(rateStylishResponse);
        }
    }

    @Override
    public void rateStylish(RateStylishRequest rateStylishRequest) {
        // Unlike the profile and favourite requests, a rating is sent only while a view is
        // attached.
        if (this.view != null) {
            view.showProgressDialog();
            model.rateStylish(rateStylishRequest);
        }
    }
}
