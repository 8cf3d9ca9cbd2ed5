/*
 * Sends the two network calls for the booking-details screen: one fetches a booking's details and
 * one posts an action on a booking. Every outcome goes back to the presenter given at
 * construction. Each call reads the stored "token" value, enqueues a Retrofit request and returns
 * at once. The presenter learns the result later through onBookingCancelled, onBookingDetail,
 * onApiError or onServerError.
 */
package com.briritor.fragments.bookingdetails;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.mybookingDetails.BookingActionResponse;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BookingActionModel {

    /**
     * Receives every result; the model never talks to the view directly.
     */
    private IBookingDetailsContract.Presenter mPresenter;

    BookingActionModel(IBookingDetailsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Success is always reported through onBookingCancelled, whatever action type the request
     * carries.
     */
    public void setBookingAction(final BookingActionRequest bookingActionRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<BookingActionResponse> call = APIHelper.getInstance().createService().setBookingAction(token, bookingActionRequest);
        call.enqueue(new Callback<BookingActionResponse>() {
            @Override
            public void onResponse(Call<BookingActionResponse> call, Response<BookingActionResponse> response) {
                // Non-2xx statuses carry their message in the error body, which APIHelper turns
                // into the string passed to onApiError. Transport failures such as a lost
                // connection arrive in onFailure instead.
                if (response.isSuccessful()) {
                    BookingActionResponse bookingActionResponse = response.body();
                    // The request's booking id is copied onto the response, so the presenter and
                    // view receive it together with the result.
                    bookingActionResponse.setBookingId(bookingActionRequest.getBookingId());
                    mPresenter.onBookingCancelled(bookingActionResponse);
                } else {
                    // Handle error
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<BookingActionResponse> call, Throwable t) {
                // The throwable is only logged; the presenter gets just the generic server-error
                // signal.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    void getBookingDetail(final BookingDetailRequest bookingDetailRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<MyBookingDetailResponse> call = APIHelper.getInstance().createService().getBookingDetail(token, bookingDetailRequest);
        call.enqueue(new Callback<MyBookingDetailResponse>() {
            @Override
            public void onResponse(Call<MyBookingDetailResponse> call, Response<MyBookingDetailResponse> response) {
                // Same flow as setBookingAction, except the body goes to onBookingDetail
                // unchanged.
                if (response.isSuccessful()) {
                    MyBookingDetailResponse bookingActionResponse = response.body();
                    mPresenter.onBookingDetail(bookingActionResponse);
                } else {
                    // Handle error
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<MyBookingDetailResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
