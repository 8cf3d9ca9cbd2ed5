/*
 * Sets the favourites contract. The view asks the presenter to load the list or to remove one
 * stylist, and the presenter passes the model's results on to the view methods of the same name.
 * Error, progress and teardown calls come from the base interfaces.
 */
package com.briritor.fragments.favorites;

import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface MyFavoriteContract {

    interface View extends IBaseView{
        void onRemovedFromFavourite(String message);
        void onFavoriteListReceived(StylistResponse message);
    }

    interface Presenter extends IBasePresenter{
        void removeFavourite(FavouriteRequest request);
        void getFavoriteList();
        void onRemovedFromFavourite(String message);
        void onFavoriteListReceived(StylistResponse message);
    }
}
