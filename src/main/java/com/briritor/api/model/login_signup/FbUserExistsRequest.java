/*
 * Request body sent to check whether a social-network user already exists, carrying the external
 * id as sns_id, a device token and an integer type. The constructor sets all three, and the
 * setters let a caller change them before Gson serializes the object.
 */
package com.briritor.api.model.login_signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FbUserExistsRequest {

    @SerializedName("sns_id")
    @Expose
    private String snsId;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("type")
    @Expose
    private int type;

    public FbUserExistsRequest(String snsId, String deviceToken, int type) {
        this.snsId = snsId;
        this.deviceToken = deviceToken;
        this.type = type;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public String getSnsId() {
        return snsId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
