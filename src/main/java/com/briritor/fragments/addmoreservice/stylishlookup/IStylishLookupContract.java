/*
 * Declares the view and presenter interfaces for checking whether a booking has been accepted. The
 * presenter starts the lookup and passes either the accepted response or an error message back to
 * the view.
 */
package com.briritor.fragments.addmoreservice.stylishlookup;

import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public class IStylishLookupContract {

    interface View extends IBaseView {

        void onBookingAccepted(LookUpResponse response);

        void onError(String message);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Starts or restarts the acceptance lookup for the given booking.
         */
        void checkStylishAccepted(BookingID bookingID);

        void onError(String message);

        void onBookingAccepted(LookUpResponse response);
    }

}
