/*
 * Declares the two interfaces that split the settings screen: a presenter that starts
 * push-notification and account-deletion requests and receives their outcomes, and a view that
 * shows those outcomes.
 */
package com.briritor.fragments.settings;

import com.briritor.api.model.push.PushNotifications;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public class ISettingsContract {


    /**
     * The request methods are called by the view, and the on* methods are called back by the model
     * when a request finishes.
     */
    interface Presenter extends IBasePresenter {
        void changePushNotifications(PushNotifications pushNotifications);

        void deleteAccount();

        void onPushNotificationsChanged(String message);

        void onError(String message);

        void onAccountDeleted(String message);
    }


    interface View extends IBaseView {

        void onPushNotificationsChanged(String message);

        void onError(String message);

        void onAccountDeleted(String message);
    }

}
