/*
 * Sends one bookings request at a time through the shared Retrofit service, with the stored token,
 * and routes the result back to the presenter. A successful response's body goes to onSuccess, an
 * error body's message goes to onApiError, and a network failure goes to onServerError. The call
 * is kept in a field so that cancelRequest can stop the latest one before another starts.
 */
package com.briritor.fragments.mybookings;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.mybookings.MyBookingResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the DAO layer for making API call.
 *
 */
 class MyBookingModel {

    // callback
    private IMyBookingContract.Presenter mPresenter;
    // API call
    private Call<MyBookingResponse> mGetBooking;

    MyBookingModel(IMyBookingContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    public void getMyBookings(MyBookingRequest myBookingRequest) {
        // The token is read again on every request rather than cached in this object.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        mGetBooking = APIHelper.getInstance()
                .createService()
                .getBookings(token, myBookingRequest);
        mGetBooking.enqueue(new Callback<MyBookingResponse>() {
            @Override
            public void onResponse(Call<MyBookingResponse> call, Response<MyBookingResponse> response) {
                if (response.isSuccessful()) {
                    mPresenter.onSuccess(response.body());

                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<MyBookingResponse> call, Throwable t) {
                Logger.getInstance().log(t);
                // Retrofit also reports a cancelled call through onFailure, so skipping it keeps a
                // request replaced through cancelRequest from showing a server error.
                if (!call.isCanceled()) {
                    mPresenter.onServerError();
                }
            }
        });
    }

    public void cancelRequest(){
        // Only the most recently started call is held here, and cancelling a call that has already
        // completed changes nothing.
        if (mGetBooking != null){
             mGetBooking.cancel();
        }
    }
}
