/*
 * Sits between ForgotPasswordFragment and ForgotPasswordService: it starts the OTP request and
 * turns each service outcome into hiding progress plus one view call. Every callback checks for a
 * null view, because onDestroyView clears the reference and a response can still arrive after
 * that.
 */
package com.briritor.fragments.forgot_password;

import com.briritor.api.model.forgot_password.ForgotPasswordRequest;

public class ForgotPasswordPresenterImp implements ForgotPasswordInterface.ForgotPasswordPresenter {
    private ForgotPasswordInterface.ForgotPasswordView mForgotPasswordView;//ForgotPasswordInteface Object.

    /**
     * Public constructor
     * @param forgotPasswordView
     */
    public ForgotPasswordPresenterImp(ForgotPasswordInterface.ForgotPasswordView forgotPasswordView) {
        this.mForgotPasswordView = forgotPasswordView;
    }
    @Override
    public void generateOtpRequest(ForgotPasswordRequest forgotPasswordRequest) {
        // A fresh service is built for each request. Because enqueue returns at once, the progress
        // dialog is shown straight after the call is queued, before any result comes back.
        ForgotPasswordService forgotPasswordService = new ForgotPasswordService(this); //A new instance of forgotPasswordService
        forgotPasswordService.generateForgotPasswordOtp(forgotPasswordRequest);
        if (mForgotPasswordView != null) {
            mForgotPasswordView.showProgressDialog();
        }
    }

    @Override
    public void onServerError() {
        if (mForgotPasswordView != null) {
            mForgotPasswordView.hideProgressDialog();
            mForgotPasswordView.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if (mForgotPasswordView != null) {
            mForgotPasswordView.hideProgressDialog();
            mForgotPasswordView.showAlert(message, true);
        }
    }

    @Override
    public void onOtpSentSuccess() {
        if(mForgotPasswordView != null){
            mForgotPasswordView.hideProgressDialog();
            mForgotPasswordView.onOtpSentSuccess();
        }
    }

    @Override
    public void onDestroyView() {
        mForgotPasswordView = null;
    }
}
