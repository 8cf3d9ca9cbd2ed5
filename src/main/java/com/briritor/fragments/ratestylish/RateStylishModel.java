/*
 * Performs the three network calls behind the rating screen: fetching stylist details, adding or
 * removing a favourite, and submitting a rating. Each call reads the stored "token" value, with an
 * empty string as the default, and sends it with the request to the service from APIHelper. Every
 * call is enqueued, so it runs asynchronously and the method returns at once. A successful HTTP
 * status goes to the matching presenter callback with the body. A non-success status goes to
 * onApiError with the message APIHelper extracts from the error body. A transport failure goes to
 * onServerError and is then logged.
 */
package com.briritor.fragments.ratestylish;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.ratestylish.RateStylishRequest;
import com.briritor.api.model.ratestylish.RateStylishResponse;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RateStylishModel {

    /**
     * Receives every result and error from the three calls.
     */
    private IRateStylistContract.Presenter mPresenter;

    RateStylishModel(IRateStylistContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The presenter's onSuccess hands the reply on to the view's confirmation dialog.
     */
    public void rateStylish(RateStylishRequest rateStylishRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<RateStylishResponse> call = APIHelper.getInstance().createService().rateStylish(token, rateStylishRequest);
        call.enqueue(new Callback<RateStylishResponse>() {
            @Override
            public void onResponse(Call<RateStylishResponse> call, Response<RateStylishResponse> response) {
                if (response.isSuccessful()) {
                    mPresenter.onSuccess(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<RateStylishResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    public void addToFavourite(final FavouriteRequest favouriteRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().addToFavorite(token, favouriteRequest);
        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    // The request's own type decides which callback fires: 1 is reported as an
                    // add, and any other value as a removal.
                    if (favouriteRequest.getType() == 1)
                        mPresenter.onAddedToFavourite(response.body().getMessage());
                    else mPresenter.onRemovedFromFavourite(response.body().getMessage());
                } else {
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

    /**
     * The result goes to onGetProfileDetails, where the fragment reads the favourite flag and
     * stores the profile.
     */
    void getStylistDetails(StylistID stylistID) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<StylistDetailResponse> call = APIHelper.getInstance().createService().getStylistDetails(token, stylistID);
        call.enqueue(new Callback<StylistDetailResponse>() {
            @Override
            public void onResponse(Call<StylistDetailResponse> call, Response<StylistDetailResponse> response) {
                if (response.isSuccessful()) {
                    mPresenter.onGetProfileDetails(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<StylistDetailResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
