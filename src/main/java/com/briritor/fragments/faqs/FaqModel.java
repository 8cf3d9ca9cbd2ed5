/*
 * Fetches the FAQ list asynchronously with Retrofit, using the token saved in app storage, and
 * reports the outcome to the presenter it was given. A successful reply passes on its body, a
 * non-2xx reply passes on the error text from APIHelper, and a failed call calls onServerError.
 */
package com.briritor.fragments.faqs;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.faq.FaqResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FaqModel {

    private IEFaq.Presenter presenter;

    FaqModel(IEFaq.Presenter presenter) {
        this.presenter = presenter;
    }

    public void getFaq() {

        String token = Utils.getInstance().getValue("token","", MrClipper.getContext());

        Call<FaqResponse> call = APIHelper.getInstance().createService().getFaqs(token);

        call.enqueue(new Callback<FaqResponse>() {
            @Override
            public void onResponse(Call<FaqResponse> call, Response<FaqResponse> response) {
                // isSuccessful covers 2xx codes only; for any other code, APIHelper turns the
                // error body into the message that is passed on.
                if (response.isSuccessful()) {
                    presenter.onSuccess(response.body());
                } else {
                    presenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<FaqResponse> call, Throwable t) {
                // onFailure means there was no HTTP reply at all, for example no connection or a
                // timeout. The throwable is logged after the presenter is told.
                presenter.onServerError();
                Logger.getInstance().log(t);
            }

        });
    }

}
