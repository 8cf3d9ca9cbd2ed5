/*
 * Two sign-up paths, each enqueuing one request whose reply leads to exactly one presenter call.
 * registerUser posts the new-user request and passes the whole response on success. registerFbUser
 * sends a LoginRequest to the login endpoint and branches on the status in the body. On either
 * path a non-2xx reply becomes a message through handleApiError, and a transport failure is
 * reported as a server error and logged. The presenter is held for the model's whole life and is
 * called with no null check.
 */
package com.briritor.fragments.registration;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.utilities.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes the sign-up calls and reports the outcome to the presenter.
 */
class RegistrationModel {
    private RegisterInterface.RegistrationPresenter mPresenter;

    RegistrationModel(RegisterInterface.RegistrationPresenter presenter) {
        mPresenter = presenter;
    }

    void registerUser(NewUserRequest newUserRequest) {
        Call<NewUserResponse> call = APIHelper.getInstance().createService().registerUser(newUserRequest);
        call.enqueue(new Callback<NewUserResponse>() {
            @Override
            public void onResponse(Call<NewUserResponse> call, Response<NewUserResponse> response) {
                if (response.isSuccessful()) {
                    // The whole NewUserResponse goes to the presenter, which handles any follow-up
                    // step.
                    mPresenter.onRegisterSuccess(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<NewUserResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Facebook sign-up goes through auth/login with sns_type 2. Status 1 means the account already
     * exists and is logged in; status 2 means a new account waits for OTP verification.
     */
    void registerFbUser(LoginRequest loginRequest) {
        Call<LoginResponse> call = APIHelper.getInstance().createService().loginUser(loginRequest);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply can still mean failure, so the outcome depends on the status
                    // field.
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.getStatus() == 1) {
                        mPresenter.onFacebookUserAlreadyRegistered(loginResponse);
                    } else if (loginResponse.getStatus() == 2) {
                        mPresenter.onFbLoginSuccess(loginResponse);
                    } else {
                        // Any status other than 1 or 2, such as 0, is reported with the server's
                        // own message and not a parsed error body.
                        mPresenter.onApiError(loginResponse.getMessage());
                    }
                } else {
                    // Non-2xx replies are handled as in registerUser.
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network or conversion failure; the presenter is told first, then the error is
                // logged.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
