/*
 * Runs the Retrofit calls that list and delete notifications, sending the saved "token" value with
 * each one. Each outcome goes to the presenter: a successful body to onNotificationListReceived or
 * onNotificationDeleted, a non-2xx error body through APIHelper.handleApiError to onApiError, and
 * a transport failure to onServerError. Only the listing call is kept in a field, so a new listing
 * request cancels one still in flight; delete calls are not tracked and can overlap.
 */
package com.briritor.fragments.notification;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.Status;
import com.briritor.api.model.notification.NotificationResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationModel {
    /**
     * Holds the latest listing call so the next request can cancel it.
     */
    private Call<NotificationResponse> mNotificationCall;
    private NotificationContract.Presenter mPresenter;

    public NotificationModel(NotificationContract.Presenter presenter){
        this.mPresenter=presenter;
    }

    public void getNotificationListing(String pageNumber) {

        if(mNotificationCall!=null){
            mNotificationCall.cancel();
        }
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        mNotificationCall = APIHelper.getInstance().createService().
                getNotificationListing(token, pageNumber);

        mNotificationCall.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (response.isSuccessful()) {
                    mPresenter.onNotificationListReceived(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // Cancelling a superseded call also lands in onFailure; that case is skipped so no
                // server error is reported for it.
                if(!call.isCanceled()){
                    mPresenter.onServerError();
                }
            }
        });
    }

    void deleteNotification(String notificationID){
        String token=Utils.getInstance().getValue("token","",MrClipper.getContext());
        Call<Status> call=APIHelper.getInstance().createService().deleteNotification(token,notificationID);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.isSuccessful()){
                    // The message from the Status body is what the fragment shows in its snackbar.
                    mPresenter.onNotificationDeleted(response.body().getMessage());
                }
                else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Unlike the listing call, this failure is reported even when the call was
                // cancelled.
                mPresenter.onServerError();
            }
        });

    }

}
