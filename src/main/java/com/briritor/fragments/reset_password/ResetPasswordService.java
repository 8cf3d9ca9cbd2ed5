/*
 * Sends the reset-password request through Retrofit asynchronously and sorts the reply into three
 * outcomes for the presenter. A successful response whose body has status 1 counts as success. Any
 * other status, or a non-successful HTTP response, becomes an API error with a message. A failed
 * call becomes a server error and is also logged.
 */
package com.briritor.fragments.reset_password;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.resetpassword.ResetPasswordRequest;
import com.briritor.utilities.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordService {

    private ResetPasswordInterface.ResetPassPresenter mResetPassPresenter;

    public ResetPasswordService(ResetPasswordInterface.ResetPassPresenter mResetPassPresenter) {
        this.mResetPassPresenter = mResetPassPresenter;
    }

    public void forgotResetPassword(ResetPasswordRequest resetPasswordRequest) {

        Call<ApiSuccessResponse> apiSuccessResponseCall = APIHelper.getInstance().createService().resetForgotPass(resetPasswordRequest);

        apiSuccessResponseCall.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse apiSuccessResponse = response.body();

                    // HTTP success alone is not enough: the body's status must also be 1. For
                    // example, an HTTP 200 with status 0 goes to onApiError with the server's
                    // message.
                    if (apiSuccessResponse.getStatus() == 1) {
                        mResetPassPresenter.onForgotPasswordResetSuccess(apiSuccessResponse);
                    } else {
                        mResetPassPresenter.onApiError(apiSuccessResponse.getMessage());
                    }
                } else {
                    // For non-successful HTTP codes the message comes from
                    // APIHelper.handleApiError, which reads it out of the error body.
                    mResetPassPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                // Retrofit calls onFailure when the call could not complete, such as a network
                // error, so the presenter shows the failed-to-connect message and the Throwable is
                // logged.
                mResetPassPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
