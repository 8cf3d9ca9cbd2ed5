/*
 * Makes the settings network calls with Retrofit and reports each outcome to SettingsPresenterImp.
 * Every request reads the stored "token" value, with an empty string as the fallback, and is
 * enqueued asynchronously. Each outcome goes to exactly one presenter method: a success callback,
 * onApiError with the parsed error body, or onServerError when the call itself fails.
 */
package com.briritor.fragments.settings;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.Status;
import com.briritor.api.model.push.PushNotificationResponse;
import com.briritor.api.model.push.PushNotifications;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsModel {
    private SettingsPresenterImp presenterImp;

    SettingsModel(SettingsPresenterImp presenterImp) {
        this.presenterImp = presenterImp;
    }



    void deleteAccount() {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<Status> deleteSelfAccount = APIHelper.getInstance().createService().deleteAccount(token);
        deleteSelfAccount.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.isSuccessful()) {
                    // The server's message is passed on unchanged, and the fragment shows it as a
                    // toast before logging out.
                    presenterImp.onAccountDeleted(response.body().getMessage());

                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // This path covers transport failures such as no connection or a timeout. HTTP
                // error statuses go through onApiError instead.
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * The parameter is final only so it could be captured by the anonymous callback. The body sent
     * to the server carries 1 to enable and 0 to disable.
     */
    void changePushNotifications(final PushNotifications pushNotifications) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<PushNotificationResponse> call = APIHelper.getInstance().createService().pushNotification(token, pushNotifications);
        call.enqueue(new Callback<PushNotificationResponse>() {
            @Override
            public void onResponse(Call<PushNotificationResponse> call, Response<PushNotificationResponse> response) {
                if (response.isSuccessful()) {
                    // The saved flag follows the server's reply, not the request. A reply of 1
                    // stores true, and any other value stores false.
                    if (response.body().getPushNotifications() == 1) {
                        Utils.getInstance().saveValue("push_notifications_enabled", true, MrClipper.getContext());

                    } else {
                        Utils.getInstance().saveValue("push_notifications_enabled", false, MrClipper.getContext());
                    }
                    // The preference is saved before this call because the fragment's handler
                    // re-reads it to set the switch.
                    presenterImp.onPushNotificationsChanged(response.body().getMessage());

                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<PushNotificationResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }



}
