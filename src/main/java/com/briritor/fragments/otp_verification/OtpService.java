/*
 * Sends the OTP-related REST calls through the Retrofit service that APIHelper creates, and turns
 * each reply into exactly one presenter callback. Each method builds a Call, enqueues it, and in
 * the callback picks one of three outcomes. A success callback is called for an accepted reply.
 * onApiError is called with a message for a rejected reply. onServerError is called, and the
 * throwable logged, when the request fails outright. Most methods treat an HTTP success whose body
 * status is not 1 as an API error carrying the body's message. The two register-resend methods
 * forward any successful body. The only state is the presenter passed in at construction.
 */
package com.briritor.fragments.otp_verification;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.edit_profile.EditProfileOtpVerificationRequest;
import com.briritor.api.model.edit_profile.EditProfileResendOtp;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.forgot_password.VerifyForgotPassRequest;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.utilities.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Service Class for OTP verification.
 */
class OtpService {
    /**
     * Set once in the constructor and never cleared here, so replies still reach the presenter
     * after its view is gone.
     */
    private OtpInterface.OtpPresenter mOtpPresenter;

    OtpService(OtpInterface.OtpPresenter presenter) {
        mOtpPresenter = presenter;
    }

    /**
     * Verify otp value with endpoint
     *
     * @param authHeader             auth token
     * @param otpVerificationRequest otp value
     */
    void verifyOtp(String authHeader, OtpVerificationRequest otpVerificationRequest) {
        // enqueue runs the request off the calling thread and returns immediately; Retrofit then
        // calls exactly one of onResponse or onFailure.
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().verifyOtpAfterRegistration(authHeader, otpVerificationRequest);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                // isSuccessful is true only for HTTP 2xx codes; for other codes the body is not
                // parsed and the error text is taken from errorBody instead.
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    // An HTTP success alone is not acceptance: the reply's status must equal 1.
                    // For example, a 200 reply with status 0 is reported through onApiError with
                    // the reply's own message, not through the success callback.
                    if (verifyOtpResponse.getStatus() == 1) {
                        mOtpPresenter.onOtpVerificationSuccess(verifyOtpResponse);
                    } else {
                        mOtpPresenter.onApiError(verifyOtpResponse.getMessage());
                    }
                } else {
                    // The raw error body is handed to APIHelper.handleApiError, and the string it
                    // returns becomes the alert message.
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                // Covers network and conversion failures where no HTTP response was handled; the
                // presenter hides the dialog before the throwable is logged.
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Same three-way handling as verifyOtp, but no auth header is sent and success goes to
     * onVerifyForgotPassSuccess.
     */
    void verifyForgotOtpFragment(VerifyForgotPassRequest verifyForgotPassRequest) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().verifyForgotOtp(verifyForgotPassRequest);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    if (verifyOtpResponse.getStatus() == 1) {
                        mOtpPresenter.onVerifyForgotPassSuccess(verifyOtpResponse);
                    } else {
                        mOtpPresenter.onApiError(verifyOtpResponse.getMessage());
                    }
                } else {
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Unlike the verify methods, any 2xx body is forwarded to onResendRegisterOtpSuccess without a
     * status check, so a status other than 1 still reaches the view as a success.
     */
    void resendRegisterOtp(String renewMsg, NewUserResponse signUpKey) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().resendRegisterOtp(renewMsg, signUpKey);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    mOtpPresenter.onResendRegisterOtpSuccess(verifyOtpResponse);
                } else {
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Also forwards any 2xx body without a status check, here to onResendRegisterOtpEmailSuccess;
     * only the auth header is sent with the request.
     */
    void resendRegisterOtpEmail(String authHeader) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().resendRegisterOtpEmail(authHeader);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    mOtpPresenter.onResendRegisterOtpEmailSuccess(verifyOtpResponse);
                } else {
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * The resend is done by calling the generateForgotPassOtp endpoint with the same request, and
     * a status of 1 is required for onResendForgotPassOtpSuccess.
     */
    void resendForgotPasswordOtp(ForgotPasswordRequest forgotPasswordRequest) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().generateForgotPassOtp(forgotPasswordRequest);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    if (verifyOtpResponse.getStatus() == 1) {
                        mOtpPresenter.onResendForgotPassOtpSuccess(verifyOtpResponse);
                    } else {
                        mOtpPresenter.onApiError(verifyOtpResponse.getMessage());
                    }
                } else {
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Verifies the OTP for a phone-number change through verifyOtpOnEditProfile; the presenter
     * reaches this through its onChangePhoneNoPassOtp request method.
     */
    void onChangePhoneNoPassOtp(String authHeader, EditProfileOtpVerificationRequest changePhoNoRequest) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().verifyOtpOnEditProfile(authHeader, changePhoNoRequest);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    if (verifyOtpResponse.getStatus() == 1) {
                        mOtpPresenter.onChangePhoneNoPassOtpSuccess(verifyOtpResponse);
                    } else {
                        mOtpPresenter.onApiError(verifyOtpResponse.getMessage());
                    }
                } else {
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Requests a fresh change-phone OTP; replies with status 1 go to
     * onResendChangePhoneOtpSuccess, and all other outcomes follow the shared error paths.
     */
    void resendChangePhoneOtp(String authHeader, EditProfileResendOtp changePhoNoRequest) {
        Call<VerifyOtpResponse> verifyOtpResponseCall = APIHelper.getInstance().createService().resendChangePhoneOtp(authHeader, changePhoNoRequest);
        verifyOtpResponseCall.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.isSuccessful()) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    if (verifyOtpResponse.getStatus() == 1) {
                        mOtpPresenter.onResendChangePhoneOtpSuccess(verifyOtpResponse);
                    } else {
                        mOtpPresenter.onApiError(verifyOtpResponse.getMessage());
                    }
                } else {
                    mOtpPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                mOtpPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
