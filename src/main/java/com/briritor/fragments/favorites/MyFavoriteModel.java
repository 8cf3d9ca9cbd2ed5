/*
 * Runs the two favourites network calls with Retrofit, each using the token saved in app storage,
 * and reports to the presenter it holds. A removal is sent through the addToFavorite endpoint
 * along with the request's type; a list fetch returns a StylistResponse. For both, a 2xx reply
 * goes to its success callback, any other code goes to onApiError with the message APIHelper
 * extracts, and a failed call goes to onServerError and is logged.
 */
package com.briritor.fragments.favorites;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavoriteModel {

    private MyFavoriteContract.Presenter mPresenter;

    public MyFavoriteModel(MyFavoriteContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * favouriteRequest is final because the anonymous callback reads its type when the reply
     * arrives.
     */
    public void removeFromFavourite(final FavouriteRequest favouriteRequest){
        String token = Utils.getInstance().getValue("token","", MrClipper.getContext());
        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().addToFavorite(token,favouriteRequest);
        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()){
                    // The type decides how a reply is handled. A 2xx reply is passed on, with the
                    // body's message, only when the type is 2; for any other type nothing reaches
                    // the presenter.
                    if (favouriteRequest.getType() == 2){
                        mPresenter.onRemovedFromFavourite(response.body().getMessage());
                    }
                }else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }


    public void getFavouriteList() {
        String token = Utils.getInstance().getValue("token","", MrClipper.getContext());

        Call<StylistResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().getFavoriteList(token);

        apiSuccessResponseCall.enqueue(new Callback<StylistResponse>() {
            @Override
            public void onResponse(Call<StylistResponse> call, Response<StylistResponse> response) {
                // The whole response object is passed on, not its data list; the fragment takes
                // the list out and sorts it.
                if (response.isSuccessful()){
                    mPresenter.onFavoriteListReceived(response.body());
                }else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<StylistResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
