/*
 * Presenter that starts a sign-up through a fresh RegistrationModel and relays results to the
 * registration view. Each request shows the view's progress dialog. Each result callback hides
 * that dialog and then hands the response or error to the view. The only shared state is the view
 * reference, which onDestroyView clears so that later results are dropped.
 */
package com.briritor.fragments.registration;

import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;

public class RegisterPresenterImp implements RegisterInterface.RegistrationPresenter {

    /**
     * Set in the constructor and nulled in onDestroyView, so every callback checks it before use.
     */
    private RegisterInterface.RegisterView mRegisterView;

    public RegisterPresenterImp(RegisterInterface.RegisterView registerView) {

        this.mRegisterView = registerView;
    }

    @Override
    public void registerUser(NewUserRequest newUserRequest) {
        // A new model is built for each request and is given this presenter. The callbacks below
        // are how outcomes reach the view.
        RegistrationModel registrationModel = new RegistrationModel(this);
        registrationModel.registerUser(newUserRequest);
        // The progress dialog is shown only after the request has been handed to the model.
        if (mRegisterView != null) {
            mRegisterView.showProgressDialog();
        }
    }

    @Override
    public void registerFbUser(LoginRequest loginRequest) {
        RegistrationModel registrationModel = new RegistrationModel(this);
        registrationModel.registerFbUser(loginRequest);
        if (mRegisterView != null) {
            mRegisterView.showProgressDialog();
        }
    }

    /**
     * Hides the progress dialog before showing the error, so the spinner does not remain behind
     * the message.
     */
    @Override
    public void onServerError() {
        if (mRegisterView != null) {
            mRegisterView.hideProgressDialog();
            mRegisterView.onServerError();
        }
    }

    @Override
    public void onRegisterSuccess(NewUserResponse newUserResponse) {
        if (mRegisterView != null) {
            mRegisterView.hideProgressDialog();
            mRegisterView.onRegistrationSuccess(newUserResponse);
        }
    }

    @Override
    public void onFacebookUserAlreadyRegistered(LoginResponse newUserResponse) {
        if (mRegisterView != null) {
            mRegisterView.hideProgressDialog();
            mRegisterView.onFacebookUserAlreadyRegistered(newUserResponse);
        }
    }

    @Override
    public void onFbLoginSuccess(LoginResponse loginResponse) {
        if (mRegisterView != null) {
            mRegisterView.hideProgressDialog();
            mRegisterView.onFbLoginSuccess(loginResponse);
        }
    }

    @Override
    public void onApiError(String error) {
        if (mRegisterView != null) {
            mRegisterView.hideProgressDialog();
            // The API's error text is shown as a negative alert.
            mRegisterView.showAlert(error, true);
        }
    }


    /**
     * After this call every callback becomes a no-op. A response that arrives after the view is
     * gone therefore cannot touch it.
     */
    @Override
    public void onDestroyView() {
        this.mRegisterView = null;
    }
}
