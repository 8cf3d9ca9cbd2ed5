package com.briritor.fragments.forgot_password;

import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface ForgotPasswordInterface {
    /**
     * Implemented by the fragment and called by the presenter.
     */
    interface ForgotPasswordView extends IBaseView {

        /***
         * To handle on code sent success
         */
        void onOtpSentSuccess();
    }
    /**
     * Besides its requests, the presenter also receives the service results, such as
     * onOtpSentSuccess.
     */
    interface ForgotPasswordPresenter extends IBasePresenter {
        /***
         * To generate otp request
         * @param forgotPasswordRequest
         */
        void generateOtpRequest(ForgotPasswordRequest forgotPasswordRequest);
        /***
         * To Handle success of OTP sent
         */
        void onOtpSentSuccess();
    }
}
