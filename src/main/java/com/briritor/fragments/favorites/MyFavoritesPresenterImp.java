/*
 * Passes requests and replies between MyFavoritesFragment and a MyFavoriteModel, creating a new
 * model for each request. Each reply hides progress and then calls the view, unless onDestroyView
 * has cleared it. API errors go to the view's showAlert with negativeAlert set to true.
 */
package com.briritor.fragments.favorites;

import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.StylistResponse;

public class MyFavoritesPresenterImp implements MyFavoriteContract.Presenter{

    private MyFavoriteContract.View mView;

    public MyFavoritesPresenterImp(MyFavoriteContract.View view) {
        this.mView = view;
    }

    @Override
    public void removeFavourite(FavouriteRequest favouriteRequest) {
        // Each call gets a new model that holds only this presenter, so overlapping calls share no
        // state.
        MyFavoriteModel myFavoriteModel = new MyFavoriteModel(this);
        myFavoriteModel.removeFromFavourite(favouriteRequest);

        // Progress is shown after the request is queued; the reply arrives later through the
        // enqueue callback, so the hide in each callback still follows this.
        if (mView != null){
            mView.showProgressDialog();
        }
    }

    @Override
    public void getFavoriteList() {
        MyFavoriteModel myFavoriteModel = new MyFavoriteModel(this);
        myFavoriteModel.getFavouriteList();

        if (mView != null){
            mView.showProgressDialog();
        }
    }


    @Override
    public void onRemovedFromFavourite(String message) {
        if (mView != null){
            mView.hideProgressDialog();
            mView.onRemovedFromFavourite(message);
        }
    }

    @Override
    public void onFavoriteListReceived(StylistResponse message) {
        if (mView != null){
            mView.hideProgressDialog();
            mView.onFavoriteListReceived(message);
        }
    }

    @Override
    public void onServerError() {
        if (mView != null){
            mView.hideProgressDialog();
            mView.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if (mView != null){
            mView.hideProgressDialog();
            mView.showAlert(message,true);
        }
    }

    @Override
    public void onDestroyView() {
        mView = null;
    }
}
