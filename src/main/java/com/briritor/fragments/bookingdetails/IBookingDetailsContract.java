/*
 * Defines the two sides of the booking-details screen: the View the fragment implements and the
 * Presenter it drives. Presenter mixes requests from the view (setBookingAction, getBookingDetail)
 * with result callbacks the model invokes. onServerError, onApiError and onDestroyView are
 * inherited through IBasePresenter.
 */
package com.briritor.fragments.bookingdetails;

import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.mybookingDetails.BookingActionResponse;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IBookingDetailsContract {
    interface View extends IBaseView {
        void onBookingCancelled(BookingActionResponse bookingDetailsResponse);

        void onError(String errorMessage);

        void onBookingDetail(MyBookingDetailResponse bookingDetailResponse);
    }

    interface Presenter extends IBasePresenter {
        void setBookingAction(BookingActionRequest bookingActionRequest);

        void onError(String errorMessage);

        void onBookingCancelled(BookingActionResponse bookingDetailsResponse);

        /**
         * The flag controls only whether the progress dialog is shown.
         */
        void getBookingDetail(BookingDetailRequest bookingDetailRequest, boolean isToshowDialog);

        void onBookingDetail(MyBookingDetailResponse bookingActionResponse);
    }
}
