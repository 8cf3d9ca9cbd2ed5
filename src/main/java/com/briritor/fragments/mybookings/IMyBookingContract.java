/*
 * Pairs the bookings screen's view and presenter: the presenter takes a page request and reports
 * success or an error back, and the view receives the parsed response.
 */
package com.briritor.fragments.mybookings;

import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.mybookings.MyBookingResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IMyBookingContract {
    interface View extends IBaseView {
        void onSuccess(MyBookingResponse myBookingResponse);
    }

    interface Presenter extends IBasePresenter {
        void getBooking(MyBookingRequest myBookingRequest, boolean showProgressBar);

        void onSuccess(MyBookingResponse myBookingResponse);

        void onError(String errorMessage);

    }
}
