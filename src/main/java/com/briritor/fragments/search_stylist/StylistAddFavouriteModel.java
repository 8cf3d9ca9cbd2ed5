/*
 * Sends favourite add/remove and reschedule requests to the backend through the shared Retrofit
 * service and reports each outcome to the presenter given at construction. Each call reads the
 * stored auth token and enqueues asynchronously. A successful status maps to a specific presenter
 * callback, an unsuccessful status goes to onApiError with the parsed error body, and a transport
 * failure goes to onServerError. The presenter reference is the only state kept, so results of
 * overlapping calls arrive in whatever order the network finishes them.
 */
package com.briritor.fragments.search_stylist;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StylistAddFavouriteModel {

    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private StylistListContract.Presenter mPresenter;

    public StylistAddFavouriteModel(StylistListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * One endpoint handles both add and remove, and the request's type picks which; the success
     * branch reads that type again to choose the presenter callback.
     */
    void addToFavourite(final FavouriteRequest favouriteRequest) {

        final String authToken = Utils.getInstance().getValue("token", "", MrClipper.getContext());

        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().addToFavorite(authToken, favouriteRequest);

        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    // Only type 1 counts as an add; any other value, such as the list screen's 2,
                    // is reported as a removal.
                    if (favouriteRequest.getType() == 1) {
                        mPresenter.onAddedToFavourite();
                    } else {
                        mPresenter.onRemovedFromFavourite();
                    }

                } else {

                    // For a non-2xx status, APIHelper turns the error body into the value passed
                    // to the presenter.
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                // Reached when no HTTP response arrived at all, for example on a network or I/O
                // error.
                mPresenter.onServerError();
            }
        });
    }

    void rescheduleBookingWithOthers(RescheduleRequest rescheduleRequest) {

        String authToken = Utils.getInstance().getValue("token", "", MrClipper.getContext());

        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().requestRescheduleWithOthers(authToken, rescheduleRequest);

        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {

                if (response.isSuccessful()) {

                    // On success the server's message text is passed straight on.
                    mPresenter.onBookingRescheduled(response.body().getMessage());

                } else {

                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {

                mPresenter.onServerError();
            }
        });
    }
}
