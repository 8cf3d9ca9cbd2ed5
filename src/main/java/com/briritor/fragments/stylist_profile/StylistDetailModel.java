/*
 * Makes the stylist-profile network calls and reports results to StylistDetailsPresenterImp. Each
 * method reads the stored "token" preference, with an empty string as the fallback, builds a
 * Retrofit call, and enqueues it. On completion, each request produces exactly one presenter call.
 * A successful response goes to a specific callback, a non-success HTTP status goes to onApiError
 * with the parsed error body, and a transport failure goes to onServerError. The model holds the
 * presenter for the whole lifetime of each call, so results can still arrive after the presenter
 * has detached its view.
 */
package com.briritor.fragments.stylist_profile;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylist_details.StylistDetailResponse;
import com.briritor.api.model.stylist_details.StylistID;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StylistDetailModel {

    private StylistDetailsPresenterImp presenterImp;

    StylistDetailModel(StylistDetailsPresenterImp presenterImp) {
        this.presenterImp = presenterImp;
    }

    void getStylistDetails(StylistID stylistID) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<StylistDetailResponse> call = APIHelper.getInstance().createService().getStylistDetails(token, stylistID);
        call.enqueue(new Callback<StylistDetailResponse>() {
            @Override
            public void onResponse(Call<StylistDetailResponse> call, Response<StylistDetailResponse> response) {
                if (response.isSuccessful()) {
                    // The whole parsed body is passed through, and the presenter and view decide
                    // which parts to show.
                    presenterImp.onGetDetails(response.body());
                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }

            }

            @Override
            public void onFailure(Call<StylistDetailResponse> call, Throwable t) {
                // The throwable is logged after the presenter is notified, and only the generic
                // server-error path is shown to the user.
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Handles both adding and removing despite its name. The request's type decides which success
     * callback fires.
     */
    public void addToFavourite(final FavouriteRequest favouriteRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().addToFavorite(token, favouriteRequest);
        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    // The branch uses the type the client sent, not anything in the response. For
                    // example, type 1 gives onAddedToFavourite, while 0 or any other value gives
                    // onRemovedFromFavourite.
                    if (favouriteRequest.getType() == 1) {
                        presenterImp.onAddedToFavourite(response.body().getMessage());
                    } else {
                        presenterImp.onRemovedFromFavourite(response.body().getMessage());
                    }
                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * The request is sent as it was given. Only the server's success message or error is passed
     * back.
     */
    void rescheduleBookingWithOthers(RescheduleRequest rescheduleRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().requestRescheduleWithOthers(token, rescheduleRequest);
        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    presenterImp.onBookingRescheduled(response.body().getMessage());
                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

}
