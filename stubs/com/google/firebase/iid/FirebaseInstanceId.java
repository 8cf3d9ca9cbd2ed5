// Stand-in for Firebase Instance ID's FirebaseInstanceId (com.google.firebase:firebase-iid): the token is made once, at random, and kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.briritor.application.MrClipper;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final String PREFERENCES = "stub_firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        SharedPreferences preferences = MrClipper.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            StringBuilder hex = new StringBuilder();
            for (byte b : random) {
                hex.append(String.format("%02x", b & 0xff));
            }
            token = hex.toString();
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
