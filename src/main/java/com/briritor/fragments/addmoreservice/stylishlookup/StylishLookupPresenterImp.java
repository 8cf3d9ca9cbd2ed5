/*
 * Sits between the view and the model: it starts lookups, forwards the model's results and errors
 * to the view, and drops any result that arrives after the view has been released. Every
 * forwarding method checks the view for null first.
 */
package com.briritor.fragments.addmoreservice.stylishlookup;

import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;

class StylishLookupPresenterImp implements IStylishLookupContract.Presenter {

    private IStylishLookupContract.View view;
    private StylishLookupModel model;

    StylishLookupPresenterImp(IStylishLookupContract.View view) {
        this.view = view;
        this.model = new StylishLookupModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.onServerError();
        }
    }

    @Override
    public void onApiError(String errorMessage) {
        if (view != null) {
            view.onError(errorMessage);
        }
    }

    @Override
    public void onDestroyView() {
        //stop timer before releasing references
        model.stopTimerForLoofUpResponse();
        // Later calls to checkStylishAccepted stop at the view check, so this nulled model is
        // never used.
        model = null;
        view = null;
    }

    @Override
    public void checkStylishAccepted(BookingID bookingID) {
        if (view != null) {
            // Clears any retry still pending from an earlier lookup, so only the new request's
            // chain keeps polling.
            model.stopTimerForLoofUpResponse();
            model.checkIfAccepted(bookingID);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onBookingAccepted(LookUpResponse response) {
        if (view != null) {
            view.onBookingAccepted(response);
        }
    }
}
