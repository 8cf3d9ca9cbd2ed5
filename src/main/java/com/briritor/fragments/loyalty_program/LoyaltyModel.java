/*
 * Performs the loyalty points request with Retrofit and reports the outcome to the presenter it
 * was built with: a parsed body on success, an extracted error message on an error status, and a
 * server-error signal on network failure.
 */
package com.briritor.fragments.loyalty_program;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.LoyaltyResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoyaltyModel {

    private ILoyaltyContract.Presenter presenter;

    LoyaltyModel(ILoyaltyContract.Presenter presenter){
        this.presenter = presenter;
    }

    void getLoyaltyPoints(){

        // Uses the saved token, defaulting to an empty one.
        String token = Utils.getInstance().getValue("token","",MrClipper.getContext());
        Call<LoyaltyResponse> call = APIHelper.getInstance().createService().getLoyaltyPoints(token);
        call.enqueue(new Callback<LoyaltyResponse>() {
            @Override
            public void onResponse(Call<LoyaltyResponse> call, Response<LoyaltyResponse> response)
            {
                if(response.isSuccessful())
                {
                    presenter.onSuccess(response.body());
                }
                else
                {
                    // On a non-success status, handleApiError turns the error body into the
                    // message the view shows.
                    presenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoyaltyResponse> call, Throwable t) {
                // Network or conversion failures end here instead of in onResponse.
                presenter.onServerError();
                Logger.getInstance().log(t);

            }
        });
    }
}
