/*
 * Fetches the service list with an asynchronous Retrofit call and reports back to the presenter. A
 * 2xx response passes its body to onGetService, and any other status passes the text from
 * handleApiError to onError. A failed call invokes onServerError and logs the throwable.
 */
package com.briritor.fragments.services;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.utilities.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceModel {
    private ServicesPresenterImp presenterImp;

    ServiceModel(ServicesPresenterImp servicesPresenter) {
        presenterImp = servicesPresenter;
    }

    void getServices() {

        Call<GetServiceResponse> call = APIHelper.getInstance().createService().getServices();

        call.enqueue(new Callback<GetServiceResponse>() {
            @Override
            public void onResponse(Call<GetServiceResponse> call, Response<GetServiceResponse> response) {

                // isSuccessful is true only for HTTP codes 200 to 299.
                if (response.isSuccessful())
                    presenterImp.onGetService(response.body());
                else
                    presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()));

            }

            @Override
            public void onFailure(Call<GetServiceResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for failures while building the
                // request or reading the response.
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });

    }

}
