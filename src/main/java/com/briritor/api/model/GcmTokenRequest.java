/*
 * Wraps the push token in a one-field JSON object that Gson writes under device_token; the token
 * is set once at construction and has no setter.
 */
package com.briritor.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of update_device_token: the device's push token.
 */
public class GcmTokenRequest {

    @SerializedName("device_token")
    @Expose
    private String deviceToken;

    public GcmTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
