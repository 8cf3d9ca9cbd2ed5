/*
 * Sends the forgot-password OTP request through Retrofit and reports the result to the presenter
 * passed to the constructor. Each outcome of the enqueued call ends in exactly one presenter call:
 * onOtpSentSuccess, onApiError or onServerError.
 */
package com.briritor.fragments.forgot_password;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.utilities.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordService {
    private ForgotPasswordInterface.ForgotPasswordPresenter mForgotPasswordPresenter; //ForgotPasswordPresenter interface object
    /***
     * Public constructor to initialize object
     * @param mForgotPasswordPresenter
     */
    public ForgotPasswordService(ForgotPasswordInterface.ForgotPasswordPresenter mForgotPasswordPresenter) {
        this.mForgotPasswordPresenter = mForgotPasswordPresenter;
    }

    /***
     * Method to generate opt for forgot password function
     * @param forgotPasswordRequest
     */
    public void generateForgotPasswordOtp(ForgotPasswordRequest forgotPasswordRequest) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().generateForgotPassOtp(forgotPasswordRequest);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    // A 2xx reply alone is not success: only a body status of 1 counts, and any
                    // other status passes the server's message on as an API error.
                    if (verifyOtpResponse.getStatus() == 1) {
                        mForgotPasswordPresenter.onOtpSentSuccess();
                    } else {
                        mForgotPasswordPresenter.onApiError(verifyOtpResponse.getMessage());
                    }
                } else {
                    // For non-2xx replies, APIHelper turns the error body into the message shown
                    // to the user.
                    mForgotPasswordPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }
            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                // onFailure covers calls that got no usable HTTP response, such as network or
                // conversion failures. The throwable is logged after the presenter has been told.
                mForgotPasswordPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }


}
