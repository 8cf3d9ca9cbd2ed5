/*
 * Connects the stylist-profile view to StylistDetailModel. Each request method forwards to the
 * model only while the model is set. Each result method forwards to the view only while the view
 * is set. After onDestroyView both are null, so new requests do nothing, and results from calls
 * already in flight stop at the null view check.
 */
package com.briritor.fragments.stylist_profile;

import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;

class StylistDetailsPresenterImp implements IStylistDetailContract.Presenter {


    private IStylistDetailContract.View view;
    private StylistDetailModel model;

    StylistDetailsPresenterImp(IStylistDetailContract.View view) {
        this.view = view;
        // The model keeps this presenter and calls back into it from its Retrofit callbacks.
        model = new StylistDetailModel(this);
    }


    @Override
    public void addRemoveFavourite(FavouriteRequest favouriteRequest) {
        if (model != null) {
            // One model method covers both adding and removing. The request's type chooses which
            // of the two result callbacks is used.
            model.addToFavourite(favouriteRequest);
        }
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.onServerError();
        }
    }

    @Override
    public void rescheduleBookingWithOthers(RescheduleRequest rescheduleRequest) {
        if (model != null) {
            model.rescheduleBookingWithOthers(rescheduleRequest);
        }
    }

    @Override
    public void onBookingRescheduled(String message) {
        if (view != null) {
            view.onBookingRescheduled(message);
        }
    }

    @Override
    public void onAddedToFavourite(String message) {
        if (view != null) {
            view.onAddedToFavourite(message);
        }
    }

    @Override
    public void onRemovedFromFavourite(String message) {
        if (view != null) {
            view.onRemovedFromFavourite(message);
        }
    }

    @Override
    public void onApiError(String message) {
        // The model reports non-success responses through onApiError, and the view only has a
        // general onError.
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the model means later requests are ignored. Clearing the view means results
        // still arriving are discarded.
        this.model = null;
        this.view = null;
    }

    @Override
    public void getDetails(StylistID stylistID) {
        if (model != null) {
            model.getStylistDetails(stylistID);
        }
    }

    @Override
    public void onGetDetails(StylistDetailResponse stylistDetailResponse) {
        if (view != null) {
            view.onGetDetails(stylistDetailResponse);
        }
    }
}
