/*
 * Contract for the edit-profile screen: the view asks the presenter to update with a request, and
 * the presenter returns the raw response or an error message.
 */
package com.briritor.fragments.editprofile;

import com.briritor.api.model.edit_profile.EditProfileRequest;
import com.briritor.api.model.edit_profile.EditProfileResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IEditProfileContract {
    /**
     * onError and onSuccess are reported from the model side; updateProfile is called by the view.
     */
    interface Presenter extends IBasePresenter {
        void onError(String errorMessage);

        void onSuccess(EditProfileResponse editProfileResponse);

        void updateProfile(EditProfileRequest request);
    }

    /**
     * onSuccess hands over the whole response so the view can branch on its status.
     */
    interface View extends IBaseView {
        void onError(String errorMessage);

        void onSuccess(EditProfileResponse editProfileResponse);
    }
}
