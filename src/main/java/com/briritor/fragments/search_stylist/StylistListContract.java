/*
 * Pairs the stylist list screen with its presenter. The model calls the presenter's on* methods,
 * which mirror the View's methods of the same names, so results can be passed through. Progress,
 * alert and error callbacks come from the base interfaces.
 */
package com.briritor.fragments.search_stylist;

import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

interface StylistListContract {

    interface View extends IBaseView {

        void onAddedToFavourite();

        void onRemovedFromFavourite();

        void onBookingRescheduled(String message);
    }

    interface Presenter extends IBasePresenter {

        void onAddedToFavourite();

        void onRemovedFromFavourite();

        void onBookingRescheduled(String message);

        /**
         * One method serves both directions; the request's type decides add or remove.
         */
        void addRemoveFavourite(FavouriteRequest favouriteRequest);

        void rescheduleBookingWithOthers(RescheduleRequest rescheduleRequest);
    }
}
