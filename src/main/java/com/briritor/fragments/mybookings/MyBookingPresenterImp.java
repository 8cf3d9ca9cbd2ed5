/*
 * Sits between the bookings view and MyBookingModel. getBooking shows progress when asked and
 * starts a request. Each model outcome hides the progress and then passes the view the response,
 * the API's message as an alert, or a server error. Once onDestroyView clears the view, late
 * outcomes and new requests are dropped.
 */
package com.briritor.fragments.mybookings;

import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.mybookings.MyBookingResponse;

public class MyBookingPresenterImp implements IMyBookingContract.Presenter {

    private IMyBookingContract.View view;
    private MyBookingModel model;

    public MyBookingPresenterImp(IMyBookingContract.View view) {
        this.view = view;
        model = new MyBookingModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.showAlert(message, true);
        }
    }

    @Override
    public void onDestroyView() {
        view = null;
    }

    @Override
    public void onError(String errorMessage) {
        if(view != null){
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onSuccess(MyBookingResponse myBookingResponse) {
        if(view != null){
            view.hideProgressDialog();
            view.onSuccess(myBookingResponse);
        }
    }

    @Override
    public void getBooking(MyBookingRequest myBookingRequest, boolean showProgressBar) {
        if(view != null){
            if (showProgressBar) {
                view.showProgressDialog();
            }
            // Cancelling first means that after two quick requests, such as two typed characters,
            // only the newer response can reach the view.
            model.cancelRequest();
            model.getMyBookings(myBookingRequest);
        }

    }


}
