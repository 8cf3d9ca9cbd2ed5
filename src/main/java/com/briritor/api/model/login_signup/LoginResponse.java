/*
 * Models a Gson-parsed reply with a status, a message, a session token and a ProfileData object
 * under "data". Only Gson sets the fields, so a reply without a token or data key leaves that
 * getter returning null.
 */
package com.briritor.api.model.login_signup;

import com.briritor.api.model.signup.ProfileData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/login and is_fb_exists: the session token and the user's profile.
 */
public class LoginResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("data")
    @Expose
    private ProfileData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public ProfileData getData() {
        return data;
    }
}
