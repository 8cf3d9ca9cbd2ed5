package com.briritor.fragments.location_picker;

import com.briritor.api.model.book_now.BookNow;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

/**
 * Groups the view and presenter contracts for the location picker. The nested interfaces are
 * package-private.
 */
public class ILocationPickerContract {

    interface View extends IBaseView {

        /**
         * @param bookingId this method will be called when book stylist success
         */
        void onBookingIdSuccess(String bookingId);

        /**
         * @param errorMessage this method will be called when Api gives error
         */
        void onError(String errorMessage);

        /**
         * this method will be called when there is no internet connection
         */
        void noInternetConnection();

        /**
         * this method will be called when no stylist found from Api
         */
        void noStylistFound();
        void noStylistAcceptedInvitation();
        void onBookingAccepted(LookUpResponse lookUpResponse);
        void onBookingCancelled();
    }

    /**
     * The presenter mirrors most view callbacks so that results are passed through it to the view.
     */
    interface Presenter extends IBasePresenter {
        void findAvailableStylists(BookNow bookNow);
        void onBookingIdSuccess(String bookingId);
        void onError(String errorMessage);
        void noInternetConnection();
        void noStylistFound();
        void onBookingAccepted(LookUpResponse lookUpResponse);
        /**
         * Overload with no request, next to the one that takes a BookingActionRequest.
         */
        void cancelStylistLookUp();
        void hitBookingAcceptedApi(BookingID bookingID);
        void cancelStylistLookUp(BookingActionRequest bookingActionRequest);
        void noStylistAcceptedInvitation();
        void onBookingCancelled();
    }
}
