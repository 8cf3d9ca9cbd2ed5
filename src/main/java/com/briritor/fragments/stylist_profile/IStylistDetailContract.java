/*
 * Declares the presenter and view interfaces for the stylist-profile screen. The presenter loads
 * stylist details, toggles a favourite, and sends a reschedule request, and each of these has an
 * on* method that the model calls with the result. The view receives the same results plus a
 * shared onError.
 */
package com.briritor.fragments.stylist_profile;

import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public class IStylistDetailContract {

    interface Presenter extends IBasePresenter {
        void getDetails(StylistID stylistID);

        void onGetDetails(StylistDetailResponse stylistDetailResponse);

        /**
         * A single request method serves both adding and removing. The outcome comes back on
         * either onAddedToFavourite or onRemovedFromFavourite.
         */
        void addRemoveFavourite(FavouriteRequest favouriteRequest);

        void onAddedToFavourite(String message);

        void onRemovedFromFavourite(String message);

        void rescheduleBookingWithOthers(RescheduleRequest rescheduleRequest);

        void onBookingRescheduled(String message);

    }


    interface View extends IBaseView {

        void onGetDetails(StylistDetailResponse stylistDetailResponse);

        void onAddedToFavourite(String message);

        void onRemovedFromFavourite(String message);

        void onError(String message);

        void onBookingRescheduled(String message);
    }

}
