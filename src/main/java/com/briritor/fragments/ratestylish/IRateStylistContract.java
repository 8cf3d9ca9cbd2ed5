/*
 * Declares the view and presenter roles for the stylist rating screen. The presenter takes three
 * requests: a profile lookup, a favourite toggle and a rating submission. It receives each result
 * and relays it to the view callback of the same name. Progress, alert and server-failure hooks
 * come from the base interfaces.
 */
package com.briritor.fragments.ratestylish;

import com.briritor.api.model.ratestylish.RateStylishRequest;
import com.briritor.api.model.ratestylish.RateStylishResponse;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IRateStylistContract {
    interface View extends IBaseView {
        void onError(String errorMessage);
        void onGetProfileDetails(StylistDetailResponse stylistDetailResponse);
        void onAddedToFavourite(String success);
        void onRemovedFromFavourite(String success);
        void onSuccess(RateStylishResponse rateStylishResponse);
    }

    interface Presenter extends IBasePresenter {
        void onError(String errorMessage);
        void getProfileDetails(StylistID stylistDetailResponse);
        void onGetProfileDetails(StylistDetailResponse stylistDetailResponse);
        /**
         * One method serves both directions, and the result comes back through either
         * onAddedToFavourite or onRemovedFromFavourite.
         */
        void addRemoveFavourite(FavouriteRequest favouriteRequest);
        void onAddedToFavourite(String success);
        void onRemovedFromFavourite(String success);
        void onSuccess(RateStylishResponse rateStylishResponse);
        void rateStylish(RateStylishRequest rateStylishRequest);
    }
}
