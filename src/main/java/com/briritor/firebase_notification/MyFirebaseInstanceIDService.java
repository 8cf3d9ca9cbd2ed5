package com.briritor.firebase_notification;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * The Application's current Instance ID token is no longer valid
     * and thus a new one must be requested.
     */
    @Override
    public void onTokenRefresh() {

        // Token registration is delegated to SendDeviceTokenServer, so this callback only starts
        // that service and returns.
        Intent intent = new Intent(this, SendDeviceTokenServer.class);
        startService(intent);
    }
}
