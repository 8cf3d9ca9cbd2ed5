/*
 * Defines the change-password roles. The presenter sends the request and receives its result, and
 * the view shows either success or an error message.
 */
package com.briritor.fragments.change_password;

import com.briritor.api.model.Status;
import com.briritor.api.model.change_password.ChangePassword;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IChangePasswordContract {
    interface View extends IBaseView {
        void onPasswordChanged(Status status);

        void onError(String message);
    }

    interface Presenter extends IBasePresenter {
        void changePassword(ChangePassword changePassword);

        void onPasswordChanged(Status status);

        void onError(String message);

    }
}
