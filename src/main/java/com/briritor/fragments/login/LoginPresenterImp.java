/*
 * Both requests are enqueued before the progress dialog is shown. Each outcome then goes through
 * one of four handlers, each of which hides the dialog and calls the matching view method.
 * mLoginView is the only shared state: every handler checks it for null, so replies that arrive
 * after onDestroyView do nothing. The Facebook check treats two different replies as "no account":
 * a 2xx whose status is not 1, and a 404.
 */
package com.briritor.fragments.login;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.login_signup.FbUserExistsRequest;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.utilities.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the password login and the Facebook "user exists" check, and forwards the results to the
 * view. Results are dropped once onDestroyView has cleared the view.
 */
public class LoginPresenterImp implements LoginInterface.LoginPresenter {

    /**
     * is_fb_exists answers 404 for a Facebook id that has no account yet.
     */
    private static final int FACEBOOK_USER_NOT_FOUND = 404;

    /**
     * Set to null by onDestroyView; every use below checks for null first.
     */
    private LoginInterface.LoginView mLoginView;

    public LoginPresenterImp(LoginInterface.LoginView loginView) {
        this.mLoginView = loginView;
    }

    @Override
    public void validateAndLoginUser(LoginRequest loginRequest) {
        // The request is sent as given; this method checks none of its fields.
        Call<LoginResponse> call = APIHelper.getInstance().createService().loginUser(loginRequest);
        // enqueue returns at once, and Retrofit on Android delivers the callback later on the main
        // thread.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    onLoginSuccess(response.body());
                } else {
                    onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                onServerError();
                Logger.getInstance().log(t);
            }
        });
        // Showing the dialog after enqueue is safe because the callback is posted for later and
        // cannot hide the dialog before this line runs.
        if (mLoginView != null) {
            mLoginView.showProgressDialog();
        }
    }

    /**
     * A known Facebook user (status 1) is logged in; an unknown one goes on to registration.
     */
    @Override
    public void checkFacebookUserExists(FbUserExistsRequest fbUserExistsRequest) {
        Call<LoginResponse> call = APIHelper.getInstance().createService().checkFacebookUserExistsOrNot(fbUserExistsRequest);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply is decided by its status: 1 is a known user, and any other
                    // value, such as 0, counts as no account.
                    if (response.body().getStatus() == 1) {
                        onLoginSuccess(response.body());
                    } else {
                        onFacebookUserNotExists();
                    }
                } else if (response.code() == FACEBOOK_USER_NOT_FOUND) {
                    onFacebookUserNotExists();
                } else {
                    // Any other error code, such as 500, becomes an alert with the message parsed
                    // from the error body.
                    onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Transport failure: the dialog is hidden and the view shows its server error.
                onServerError();
                Logger.getInstance().log(t);
            }
        });
        if (mLoginView != null) {
            mLoginView.showProgressDialog();
        }
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Each handler below hides the dialog before it notifies the view, so the view never
        // receives a result while the dialog is still up.
        if (mLoginView != null) {
            mLoginView.hideProgressDialog();
            mLoginView.onLoginSuccess(loginResponse);
        }
    }

    @Override
    public void onFacebookUserNotExists() {
        if (mLoginView != null) {
            mLoginView.hideProgressDialog();
            mLoginView.onFacebookUserNotExists();
        }
    }

    @Override
    public void onServerError() {
        if (mLoginView != null) {
            mLoginView.hideProgressDialog();
            mLoginView.onServerError();
        }
    }

    @Override
    public void onApiError(String error) {
        if (mLoginView != null) {
            mLoginView.hideProgressDialog();
            mLoginView.showAlert(error, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests keep running; only their results are dropped.
        mLoginView = null;
    }
}
