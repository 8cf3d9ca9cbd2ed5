package com.briritor.api.model.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP calls. Only status 1 is success. email and reset_token come from the forgot
 * password check, data from the OTP verification.
 */
public class VerifyOtpResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ProfileData data;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("reset_token")
    @Expose
    private String reset_token;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProfileData getData() {
        return data;
    }

    public String getEmail() {
        return email;
    }

    public String getReset_token() {
        return reset_token;
    }
}
