/*
 * Fetches promo codes asynchronously with Retrofit, using the "token" saved in preferences (empty
 * string if none). A 2xx response passes its body to onSuccess, and any other HTTP status passes
 * the parsed error body to onApiError. A transport failure calls onServerError and logs the
 * throwable.
 */
package com.briritor.fragments.promocode;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.promocode.PromoCodeResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PromoCodeModel {

    private IPromoCodeContract.Presenter mPresenter;

    PromoCodeModel(IPromoCodeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @SuppressWarnings("NullableProblems")
    public void getPromoCodes() {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<PromoCodeResponse> call = APIHelper.getInstance().createService().getPromoCodes(token);
        call.enqueue(new Callback<PromoCodeResponse>() {
            @Override
            public void onResponse(Call<PromoCodeResponse> call, Response<PromoCodeResponse> response) {
                if (response.isSuccessful()) {
                    mPresenter.onSuccess(response.body());
                }
                else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<PromoCodeResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
