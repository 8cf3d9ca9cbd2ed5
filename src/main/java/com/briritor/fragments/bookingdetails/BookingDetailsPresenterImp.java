/*
 * Mediates between the booking-details view and a BookingActionModel it creates for itself,
 * passing requests down and relaying asynchronous results up. Every result path hides the progress
 * dialog first and then forwards to the view, but only while a view is attached. Once
 * onDestroyView clears it, late network results are dropped.
 */
package com.briritor.fragments.bookingdetails;

import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.mybookingDetails.BookingActionResponse;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;

public class BookingDetailsPresenterImp implements IBookingDetailsContract.Presenter {

    private BookingActionModel bookingActionModel;
    /**
     * Nulled by onDestroyView; every callback checks it because network results can arrive after
     * the fragment's view is gone.
     */
    private IBookingDetailsContract.View view;

    public BookingDetailsPresenterImp(IBookingDetailsContract.View view) {
        this.view = view;
        this.bookingActionModel = new BookingActionModel(this);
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
            view.onError(message);
        }
    }

    @Override
    public void getBookingDetail(BookingDetailRequest bookingDetailRequest, boolean showDialog) {
        // The request is enqueued even with no view attached. The dialog appears only when asked;
        // pull-to-refresh passes false and relies on its own spinner.
        bookingActionModel.getBookingDetail(bookingDetailRequest);
        if ((view != null) && (showDialog)) {
            view.showProgressDialog();
        }
    }

    @Override
    public void onBookingDetail(MyBookingDetailResponse bookingActionResponse) {
        if (view != null) {
            view.hideProgressDialog();
            view.onBookingDetail(bookingActionResponse);
        }
    }

    @Override
    public void onDestroyView() {
        this.view = null;
    }

    /**
     * Maps to the view's generic server-error alert, not to a screen showing the given message.
     */
    @Override
    public void onError(String errorMessage) {
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onBookingCancelled(BookingActionResponse bookingDetailsResponse) {
        if (view != null) {
            view.hideProgressDialog();
            view.onBookingCancelled(bookingDetailsResponse);
        }
    }

    @Override
    public void setBookingAction(BookingActionRequest bookingActionRequest) {
        // Unlike getBookingDetail, no request is sent while no view is attached.
        if (view != null) {
            view.showProgressDialog();
            bookingActionModel.setBookingAction(bookingActionRequest);
        }
    }

}
