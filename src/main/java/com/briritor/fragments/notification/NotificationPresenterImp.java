/*
 * Relays between the fragment and NotificationModel. A request goes to the model first and the
 * progress dialog is shown afterwards; each result callback forwards to the view and then hides
 * the progress. onDestroyView sets mView to null, and every view call checks it, so results that
 * arrive after the view is gone are dropped.
 */
package com.briritor.fragments.notification;

import com.briritor.api.model.notification.NotificationResponse;

public class NotificationPresenterImp implements NotificationContract.Presenter {
    private NotificationContract.View mView;
    private NotificationModel mNotificationModel;

    public NotificationPresenterImp(NotificationContract.View view){
        this.mView=view;
        // The model keeps this presenter as the target for all of its callbacks.
        mNotificationModel=new NotificationModel(this);
    }

    @Override
    public void deleteNotification(String notificationID) {
        mNotificationModel.deleteNotification(notificationID);
        if(mView!=null){
            mView.showProgressDialog();
        }
    }

    @Override
    public void onNotificationDeleted(String message) {
        if(mView!=null){
            mView.onNotificationDeleted(message);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void getNotificationListing(String pageNumber, boolean showLoader) {
        mNotificationModel.getNotificationListing(pageNumber);
        // Load-more passes false, so paging never shows the blocking dialog.
        if (mView!=null && showLoader){
            mView.showProgressDialog();
        }
    }

    @Override
    public void onNotificationListReceived(NotificationResponse notificationResponse) {
        if(mView!=null){
            mView.onNotificationListReceived(notificationResponse);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onServerError() {
        if(mView!=null){
            // The view handles the error before the progress is hidden, and hiding it also stops
            // the swipe refresh.
            mView.onServerError();
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onApiError(String message) {
        if(mView!=null){
            // API errors are always sent with negativeAlert set to true.
            mView.showAlert(message,true);
            mView.hideProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        mView=null;
    }
}
