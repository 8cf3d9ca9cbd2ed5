/*
 * Reads the saved session token and sends it with the ChangePassword body. Retrofit calls back
 * asynchronously, and each reply leads to exactly one presenter call: success, an API error
 * message or a server error.
 */
package com.briritor.fragments.change_password;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.Status;
import com.briritor.api.model.change_password.ChangePassword;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes the change-password call and reports the outcome to the presenter.
 */
class ChangePasswordModel {
    private IChangePasswordContract.Presenter mPresenter;

    ChangePasswordModel(IChangePasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    void changePassword(ChangePassword changePassword) {
        // With no saved token the empty default is sent as is; nothing here stops the call.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<Status> call = APIHelper.getInstance().createService().changePassword(token, changePassword);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Only a 2xx reply counts as success, and the whole Status body is passed on.
                if (response.isSuccessful()) {
                    mPresenter.onPasswordChanged(response.body());
                } else {
                    // For a non-2xx reply, handleApiError turns the error body into the message
                    // shown.
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Reached on network or conversion failure; the presenter is told before the error
                // is logged.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
