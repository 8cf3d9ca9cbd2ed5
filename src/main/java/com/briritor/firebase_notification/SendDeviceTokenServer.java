package com.briritor.firebase_notification;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.GcmTokenRequest;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import retrofit2.Call;

/**
 * Sends this device's push token to the backend for the logged-in user. Runs on the service's
 * worker thread, so the call is made synchronously. Without a login there is nothing to send.
 */
public class SendDeviceTokenServer extends IntentService {

    public SendDeviceTokenServer() {
        super("SendDeviceTokenServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = Utils.getInstance().getValue("token", "", this);
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token) && deviceToken != null) {
            Call<ApiSuccessResponse> call = APIHelper.getInstance().createService()
                    .updateDeviceToken(token, new GcmTokenRequest(deviceToken));
            try {
                call.execute();
            } catch (IOException e) {
                Logger.getInstance().log(e);
            }
        }
    }
}
