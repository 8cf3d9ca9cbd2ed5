/*
 * Declares the login contract. The presenter takes password or Facebook login requests and reports
 * back through callbacks that mirror the view's two methods.
 */
package com.briritor.fragments.login;

import com.briritor.api.model.login_signup.FbUserExistsRequest;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface LoginInterface {

    interface LoginPresenter extends IBasePresenter{

        void validateAndLoginUser(LoginRequest loginRequest);
        void checkFacebookUserExists(FbUserExistsRequest loginRequest);
        void onLoginSuccess(LoginResponse loginResponse);
        void onFacebookUserNotExists();

    }
    /**
     * Adds the login-success and unknown-Facebook-user callbacks to IBaseView.
     */
    interface LoginView extends IBaseView{
        void onLoginSuccess(LoginResponse loginResponse);
        void onFacebookUserNotExists();
    }

}
