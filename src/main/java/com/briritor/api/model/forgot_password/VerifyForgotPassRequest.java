package com.briritor.api.model.forgot_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of forgot_password/otp_verify. email holds the same e-mail or phone the code was sent for.
 */
public class VerifyForgotPassRequest {

    @SerializedName("otp_code")
    @Expose
    private String otpCode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("type")
    @Expose
    private int type;

    public VerifyForgotPassRequest(String otpCode, String email, int type) {
        this.otpCode = otpCode;
        this.email = email;
        this.type = type;
    }
}
