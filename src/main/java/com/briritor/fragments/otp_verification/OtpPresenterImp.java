/*
 * Sits between the OTP view and OtpService. Each request method hands its arguments to the service
 * and then shows a progress dialog. Each callback hides that dialog before forwarding the result
 * or error to the view. Every view access is guarded by a null check, because the view can be
 * cleared while a request is still pending.
 */
package com.briritor.fragments.otp_verification;

import com.briritor.api.model.edit_profile.EditProfileOtpVerificationRequest;
import com.briritor.api.model.edit_profile.EditProfileResendOtp;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.forgot_password.VerifyForgotPassRequest;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.VerifyOtpResponse;

/**
 * Presenter Implementation for OTP verification
 */
class OtpPresenterImp implements OtpInterface.OtpPresenter {
    private OtpInterface.OtpView mOtpView;
    private OtpService mOtpService;

    /**
     * Fragment attached
     *
     * @param view the OTP view
     */
    OtpPresenterImp(OtpInterface.OtpView view) {
        mOtpView = view;
        // The service keeps this presenter as its only listener, so every reply for a request
        // started here comes back through the callbacks below.
        mOtpService = new OtpService(this);
    }

    /**
     * Verify  otp
     *
     * @param authHeader             auth token
     * @param otpVerificationRequest otp value
     */
    @Override
    public void verifyOtp(String authHeader, OtpVerificationRequest otpVerificationRequest) {
        // enqueue in the service returns at once and Retrofit posts its callback to the main
        // thread later, so the dialog shown here is up before any callback hides it.
        mOtpService.verifyOtp(authHeader, otpVerificationRequest);
        if (mOtpView != null)
            mOtpView.showProgressDialog();
    }

    @Override
    public void resendForgotPasswordOtp(ForgotPasswordRequest forgotPasswordRequest) {
        mOtpService.resendForgotPasswordOtp(forgotPasswordRequest);
        if (mOtpView != null)
            mOtpView.showProgressDialog();
    }

    @Override
    public void verifyForgotPassOtp(VerifyForgotPassRequest verifyForgotPassRequest) {
        // The service method for this request is named verifyForgotOtpFragment; it calls the
        // verifyForgotOtp endpoint without an auth header.
        mOtpService.verifyForgotOtpFragment(verifyForgotPassRequest);
        if (mOtpView != null)
            mOtpView.showProgressDialog();
    }

    @Override
    public void resendRegisterOtpPhone(String renewMsg, NewUserResponse signUpKey) {
        // The reply comes back through onResendRegisterOtpSuccess whether or not its status is 1,
        // unlike the verify requests.
        mOtpService.resendRegisterOtp(renewMsg, signUpKey);
        if (mOtpView != null)
            mOtpView.showProgressDialog();
    }

    @Override
    public void resendRegisterOtpEmail(String authHeader) {
        mOtpService.resendRegisterOtpEmail(authHeader);
        if (mOtpView != null)
            mOtpView.showProgressDialog();
    }

    @Override
    public void onVerifyForgotPassSuccess(VerifyOtpResponse registrationResponse) {
        if (mOtpView != null) {
            // Hiding first means the view's success handler runs with the progress dialog already
            // dismissed.
            mOtpView.hideProgressDialog();
            mOtpView.onVerifyForgotPassSuccess(registrationResponse);
        }
    }

    @Override
    public void onResendForgotPassOtpSuccess(VerifyOtpResponse registrationResponse) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onResendForgotPassOtpSuccess(registrationResponse);
        }
    }

    @Override
    public void onOtpVerificationSuccess(VerifyOtpResponse registrationResponse) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onOtpVerificationSuccess(registrationResponse);
        }
    }

    @Override
    public void onResendRegisterOtpSuccess(VerifyOtpResponse registrationResponse) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onResendRegisterOtpSuccess(registrationResponse);
        }
    }

    @Override
    public void onChangePhoneNoPassOtp(String authHeader, EditProfileOtpVerificationRequest changePhoNoRequest) {
        // This sends the edit-profile OTP verification rather than handling a result; the reply
        // lands in onChangePhoneNoPassOtpSuccess.
        mOtpService.onChangePhoneNoPassOtp(authHeader, changePhoNoRequest);
        if (mOtpView != null) {
            mOtpView.showProgressDialog();
        }
    }

    @Override
    public void onChangePhoneNoPassOtpSuccess(VerifyOtpResponse registrationResponse) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onChangePhoneNoPassOtpSuccess(registrationResponse);
        }
    }

    @Override
    public void onResendChangePhoneOtpSuccess(VerifyOtpResponse resendchangephonenoresponse) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onResendChangePhoneOtpSuccess(resendchangephonenoresponse);
        }
    }

    @Override
    public void onResendRegisterOtpEmailSuccess(VerifyOtpResponse registrationResponse) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onResendRegisterOtpEmailSuccess(registrationResponse);
        }
    }

    @Override
    public void resendChangePhoneOtp(String authHeader, EditProfileResendOtp changePhoNoRequest) {
        mOtpService.resendChangePhoneOtp(authHeader, changePhoNoRequest);
        if (mOtpView != null) {
            mOtpView.showProgressDialog();
        }
    }

    /**
     * Show error alert when server error occurs
     */
    @Override
    public void onServerError() {
        // Reached from each service onFailure, when the request failed without a usable HTTP
        // response.
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            mOtpView.onServerError();
        }
    }

    /**
     * Show error alert when api error occurs
     */
    @Override
    public void onApiError(String message) {
        if (mOtpView != null) {
            mOtpView.hideProgressDialog();
            // message is either the reply's own message when its status is not 1, or the string
            // APIHelper derives from a non-2xx error body.
            mOtpView.showAlert(message, true);
        }
    }

    /**
     * Remove view instance when view destroyed
     */
    @Override
    public void onDestroyView() {
        // Only the view reference is cleared; the service still points at this presenter, so late
        // replies still call these methods and stop at the null checks.
        mOtpView = null;
    }
}
