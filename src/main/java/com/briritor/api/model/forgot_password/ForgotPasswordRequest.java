package com.briritor.api.model.forgot_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of forgot_password/otp_code. email holds an e-mail or a phone number.
 */
public class ForgotPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("type")
    @Expose
    private int type;

    public ForgotPasswordRequest(String email, int type) {
        this.email = email;
        this.type = type;
    }
}
