/*
 * Sits between the location picker view and LocationPickerModel. View requests go to the model it
 * creates, and model results go to the view. onDestroyView cancels polling and drops both
 * references, so the null checks skip every later call instead of letting it reach a destroyed
 * view.
 */
package com.briritor.fragments.location_picker;

import com.briritor.api.model.book_now.BookNow;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;

class LocationPickerPresenterImp implements ILocationPickerContract.Presenter {

    private ILocationPickerContract.View view;
    private LocationPickerModel model;

    LocationPickerPresenterImp(ILocationPickerContract.View view) {
        this.view = view;
        model = new LocationPickerModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the pending timer and cancels any poll in flight before the references are
        // dropped.
        model.cancelStylistLookUp();
        model = null;
        view = null;
    }

    @Override
    public void noInternetConnection() {
        if (view != null) {
            view.noInternetConnection();
        }
    }

    @Override
    public void noStylistAcceptedInvitation() {
        if (view != null) {
            view.noStylistAcceptedInvitation();
        }
    }

    @Override
    public void noStylistFound() {
        if (view != null) {
            view.noStylistFound();
        }
    }

    @Override
    public void onBookingCancelled() {
        if (view != null) {
            view.onBookingCancelled();
        }
    }

    @Override
    public void onBookingIdSuccess(String bookingId) {
        if (view != null) {
            view.onBookingIdSuccess(bookingId);
        }
    }

    @Override
    public void cancelStylistLookUp(BookingActionRequest BookingActionRequest) {
        if (model != null) {
            model.cancelBooking(BookingActionRequest);
        }
    }

    @Override
    public void cancelStylistLookUp() {
        if (model != null) {
            model.cancelStylistLookUp();
        }
    }

    @Override
    public void hitBookingAcceptedApi(BookingID bookingID) {
        if (model != null) {
            model.hitBookingAcceptedApi(bookingID);
        }
    }

    @Override
    public void findAvailableStylists(BookNow bookNow) {
        if (model != null) {
            model.findAvailableStylists(bookNow);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onBookingAccepted(LookUpResponse lookUpResponse) {
        if (view != null) {
            view.onBookingAccepted(lookUpResponse);
        }
    }
}
