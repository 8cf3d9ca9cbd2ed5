/*
 * Contract between the registration screen and its presenter. The presenter accepts plain and
 * Facebook sign-up requests and reports each outcome back through the matching view method. The
 * progress, alert and server-error calls that the presenter makes on the view come from IBaseView.
 */
package com.briritor.fragments.registration;

import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface RegisterInterface {

    interface RegisterView extends IBaseView {

        void onRegistrationSuccess(NewUserResponse newUserResponse);

        void onFacebookUserAlreadyRegistered(LoginResponse loginResponse);

        void onFbLoginSuccess(LoginResponse loginResponse);
    }

    interface RegistrationPresenter extends IBasePresenter {

        void registerUser(NewUserRequest newUserRequest);

        /**
         * These presenter callbacks mirror the view methods of the same meaning, and the
         * implementation forwards each one to the view.
         */
        void onRegisterSuccess(NewUserResponse newUserResponse);

        void registerFbUser(LoginRequest loginRequest);

        void onFacebookUserAlreadyRegistered(LoginResponse loginResponse);

        void onFbLoginSuccess(LoginResponse loginResponse);
    }

}
