/*
 * Connects EditProfileFragment to EditProfileModel. updateProfile shows progress and starts the
 * request only while a view is attached. Each result callback hides progress and forwards to the
 * view. onDestroyView clears only the view, so a request in flight still completes but its result
 * is dropped.
 */
package com.briritor.fragments.editprofile;

import com.briritor.api.model.edit_profile.EditProfileRequest;
import com.briritor.api.model.edit_profile.EditProfileResponse;

public class EditProfilePresenterImp implements IEditProfileContract.Presenter {
    private EditProfileModel model;
    private IEditProfileContract.View view;

    public EditProfilePresenterImp(IEditProfileContract.View view) {
        this.view = view;
        model = new EditProfileModel(this);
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
            view.hideProgressDialog();
            view.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        // The model is kept, so later callbacks still arrive but are ignored by the null checks.
        this.view = null;
    }

    @Override
    public void onError(String errorMessage) {
        // Routes to the view's server-error dialog; errorMessage is not passed on.
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onSuccess(EditProfileResponse editProfileResponse) {
        if (view != null) {
            view.hideProgressDialog();
            view.onSuccess(editProfileResponse);
        }
    }

    @Override
    public void updateProfile(EditProfileRequest request) {
        // Progress is shown before the request so that every result callback can hide it.
        if (view != null) {
            view.showProgressDialog();
            model.updateProfile(request);
        }
    }
}
