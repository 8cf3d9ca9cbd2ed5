/*
 * Defines the contract between the OTP screen and its presenter for the registration,
 * forgot-password and change-phone flows. OtpPresenter mixes two kinds of method: requests that
 * start a network call, and success callbacks that OtpService invokes when a reply is accepted.
 * The presenter relays each of those callbacks to the OtpView method of the same name. Progress
 * dialogs, alerts, server errors and view teardown come from the base interfaces these extend.
 */
package com.briritor.fragments.otp_verification;

import com.briritor.api.model.edit_profile.EditProfileOtpVerificationRequest;
import com.briritor.api.model.edit_profile.EditProfileResendOtp;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.forgot_password.VerifyForgotPassRequest;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface OtpInterface {
    /**
     * Each method receives the parsed server reply after the presenter has already hidden the
     * progress dialog.
     */
    interface OtpView extends IBaseView {
        void onVerifyForgotPassSuccess(VerifyOtpResponse registrationResponse);

        void onResendForgotPassOtpSuccess(VerifyOtpResponse registrationResponse);

        void onOtpVerificationSuccess(VerifyOtpResponse registrationResponse);

        void onResendRegisterOtpSuccess(VerifyOtpResponse registrationResponse);

        void onChangePhoneNoPassOtpSuccess(VerifyOtpResponse registrationResponse);

        void onResendChangePhoneOtpSuccess(VerifyOtpResponse resendchangephonenoresponse);

        void onResendRegisterOtpEmailSuccess(VerifyOtpResponse registrationResponse);
    }

    interface OtpPresenter extends IBasePresenter {
        void verifyOtp(String authHeader, OtpVerificationRequest otpVerificationRequest);

        void resendForgotPasswordOtp(ForgotPasswordRequest forgotPasswordRequest);

        void verifyForgotPassOtp(VerifyForgotPassRequest verifyForgotPassRequest);

        /**
         * renewMsg and signUpKey are passed unchanged as the two arguments of the resend-register
         * API call.
         */
        void resendRegisterOtpPhone(String renewMsg, NewUserResponse signUpKey);

        void resendRegisterOtpEmail(String authHeader);

        void onVerifyForgotPassSuccess(VerifyOtpResponse registrationResponse);

        void onResendForgotPassOtpSuccess(VerifyOtpResponse registrationResponse);

        void onOtpVerificationSuccess(VerifyOtpResponse registrationResponse);

        void onResendRegisterOtpSuccess(VerifyOtpResponse registrationResponse);

        /**
         * Despite its callback-style name, this starts the edit-profile OTP verification request;
         * its result comes back through onChangePhoneNoPassOtpSuccess.
         */
        void onChangePhoneNoPassOtp(String authHeader, EditProfileOtpVerificationRequest changePhoNoRequest);

        void onChangePhoneNoPassOtpSuccess(VerifyOtpResponse registrationResponse);

        void onResendChangePhoneOtpSuccess(VerifyOtpResponse resendchangephonenoresponse);

        void resendChangePhoneOtp(String authHeader, EditProfileResendOtp changePhoneNoRequest);

        void onResendRegisterOtpEmailSuccess(VerifyOtpResponse registrationResponse);
    }
}
