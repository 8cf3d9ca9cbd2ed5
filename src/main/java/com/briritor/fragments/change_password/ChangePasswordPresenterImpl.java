/*
 * Passes change-password requests from the fragment to ChangePasswordModel and relays the results
 * back. After onDestroyView both references are null, so later requests are skipped and late
 * results are dropped.
 */
package com.briritor.fragments.change_password;

import com.briritor.api.model.Status;
import com.briritor.api.model.change_password.ChangePassword;

class ChangePasswordPresenterImpl implements IChangePasswordContract.Presenter {


    private IChangePasswordContract.View view;
    private ChangePasswordModel model;

    ChangePasswordPresenterImpl(IChangePasswordContract.View view) {
        this.view = view;
        // The model is given this presenter so it has somewhere to report its results.
        this.model = new ChangePasswordModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }

    }

    @Override
    public void onApiError(String message) {
        if (view != null) {
            // API errors and general errors both end in the view's onError.
            view.onError(message);
        }

    }

    @Override
    public void onDestroyView() {
        model = null;
        view = null;
    }

    @Override
    public void changePassword(ChangePassword body) {
        if (model != null) {
            model.changePassword(body);
        }
    }

    @Override
    public void onPasswordChanged(Status status) {
        if (view != null) {
            view.onPasswordChanged(status);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }
}
