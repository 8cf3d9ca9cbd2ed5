/*
 * Sits between the reset-password screen and ResetPasswordService. It starts a reset with a new
 * service each time and shows progress. Each outcome then hides progress and forwards success, the
 * API error message or the server error to the view. Every call into the view is null-checked,
 * because onDestroyView clears the reference while a request may still be running.
 */
package com.briritor.fragments.reset_password;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.resetpassword.ResetPasswordRequest;

public class ResetPasswordPresenterImpl implements ResetPasswordInterface.ResetPassPresenter {

    private ResetPasswordInterface.ResetPasswordView mResetPasswordView;

    public ResetPasswordPresenterImpl(ResetPasswordInterface.ResetPasswordView mResetPasswordView) {
        this.mResetPasswordView = mResetPasswordView;
    }

    @Override
    public void forgotResetPassword(ResetPasswordRequest resetPasswordRequest) {
        // The service gets this presenter as its callback target, so its outcome methods below are
        // what the service calls.
        ResetPasswordService resetPasswordService = new ResetPasswordService(this);
        resetPasswordService.forgotResetPassword(resetPasswordRequest);
        if (mResetPasswordView != null) {
            // Progress is shown after the request is queued; the outcome methods below hide it
            // again.
            mResetPasswordView.showProgressDialog();
        }

    }

    @Override
    public void onServerError() {
        if (mResetPasswordView != null) {
            mResetPasswordView.hideProgressDialog();
            mResetPasswordView.onServerError();
        }

    }

    @Override
    public void onApiError(String errorMessage) {
        if (mResetPasswordView != null) {
            mResetPasswordView.hideProgressDialog();
            // API errors reach the screen as an alert carrying the server's message, with
            // negativeAlert set to true.
            mResetPasswordView.showAlert(errorMessage, true);
        }
    }

    @Override
    public void onForgotPasswordResetSuccess(ApiSuccessResponse apiSuccessResponse) {
        if (mResetPasswordView != null) {
            mResetPasswordView.hideProgressDialog();
            mResetPasswordView.onForgotPasswordResetSuccess(apiSuccessResponse);
        }
    }

    @Override
    public void onDestroyView() {
        // Only the view reference is cleared. A call already queued still finishes and calls back
        // here, and the null checks then drop it.
        this.mResetPasswordView = null;
    }
}
