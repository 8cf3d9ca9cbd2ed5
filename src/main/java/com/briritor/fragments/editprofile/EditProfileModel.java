/*
 * Sends the profile update over the network for the presenter. It reads the saved "token" value
 * and passes it with the request to the service's updateProfile call. The call is queued
 * asynchronously. A successful HTTP reply goes to onSuccess, an unsuccessful one goes to
 * onApiError with a message built from the error body, and a transport failure goes to
 * onServerError.
 */
package com.briritor.fragments.editprofile;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.edit_profile.EditProfileRequest;
import com.briritor.api.model.edit_profile.EditProfileResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditProfileModel {
    private IEditProfileContract.Presenter mPresenter;

    EditProfileModel(IEditProfileContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void updateProfile(EditProfileRequest request) {
        // Falls back to an empty string when no token is stored; the request is still sent.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<EditProfileResponse> call = APIHelper.getInstance().createService().updateProfile(token, request);
        call.enqueue(new Callback<EditProfileResponse>() {
            @Override
            public void onResponse(Call<EditProfileResponse> call, Response<EditProfileResponse> response) {
                // isSuccessful means a 2xx code; any other code is turned into a message by
                // handleApiError.
                if (response.isSuccessful()) {
                    mPresenter.onSuccess(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }

            }

            @Override
            public void onFailure(Call<EditProfileResponse> call, Throwable t) {
                // Runs on network or conversion failures where no HTTP response was read; the
                // presenter is told first and then the throwable is logged.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

}
