/*
 * Contract linking the reset-password screen and its presenter. The view adds a success callback
 * to the base view. The presenter both starts the reset call and receives its success result from
 * the service.
 */
package com.briritor.fragments.reset_password;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.resetpassword.ResetPasswordRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface ResetPasswordInterface {

    interface ResetPasswordView extends IBaseView {
        void onForgotPasswordResetSuccess(ApiSuccessResponse apiSuccessResponse);
    }

    interface ResetPassPresenter extends IBasePresenter {
        void forgotResetPassword(ResetPasswordRequest resetPasswordRequest);

        void onForgotPasswordResetSuccess(ApiSuccessResponse apiSuccessResponse);
    }
}
