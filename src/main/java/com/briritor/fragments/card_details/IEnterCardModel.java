/*
 * Sends booking and saved-card deletion requests to the API through Retrofit and reports each
 * outcome to the presenter. Every call reads the stored "token" preference and passes it as the
 * authorization argument, then enqueues the request asynchronously. Every call handles outcomes
 * the same way: a successful status goes to the success callback, an unsuccessful status goes to
 * onApiError with the message APIHelper extracts from the error body, and a transport failure goes
 * to onServerError and is logged.
 */
package com.briritor.fragments.card_details;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.cards.DeleteCardRequest;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IEnterCardModel {
    /**
     * Called from the Retrofit callbacks and never cleared here. The presenter itself drops
     * results once its view has been detached.
     */
    private IEnterCardContract.Presenter mPresenter;
    public IEnterCardModel(IEnterCardContract.Presenter presenter) {
        mPresenter=presenter;
    }

    public void bookNowAppointment(BookingRequest requestData) {
        String authorization = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().bookNow(authorization, requestData);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                // isSuccessful is true only for status codes 200 to 299.
                if (response.isSuccessful()) {
                    ApiSuccessResponse data = response.body();
                    mPresenter.onBookingPaymentSuccess(data);
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions raised while
                // handling the response.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
    /**
     * Same flow as bookNowAppointment; only the service endpoint differs.
     */
    public void bookLaterAppointment(BookingRequest requestData) {
        String authorization = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().bookLater(authorization, requestData);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse data = response.body();
                    mPresenter.onBookingPaymentSuccess(data);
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
     * Success reports the card id taken from the request rather than anything in the response
     * body, so the view can remove that row.
     */
    public void deleteSavedCards(DeleteCardRequest cardNoData) {
        String authorization = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().deleteCardCards(authorization, cardNoData);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    mPresenter.onDeleteSavedCards(cardNoData.getCardId());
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

}
