/*
 * Pairs a View and a Presenter interface for the notification screen: the presenter starts list
 * loads and deletes, takes the model's results through its own on-methods, and forwards each one
 * to the matching View method.
 */
package com.briritor.fragments.notification;

import com.briritor.api.model.notification.NotificationResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface NotificationContract {

    interface View extends IBaseView{

        void onNotificationDeleted(String message);

        void onNotificationListReceived(NotificationResponse notificationResponse);
    }

    interface Presenter extends IBasePresenter{
        void deleteNotification(String notificationID);

        void onNotificationDeleted(String message);

        /**
         * The page number travels as a string, and showLoader decides whether the progress dialog
         * is shown for this request.
         */
        void getNotificationListing(String pageNumber, boolean showLoader);

        void onNotificationListReceived(NotificationResponse notificationResponse);
    }

}
