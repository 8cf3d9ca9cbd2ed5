/*
 * Request body for checking one-time codes, with every field set together by the constructor. Gson
 * writes changePhone, otpCode and otpCodeEmail under the JSON keys named in their annotations. The
 * setters only overwrite single fields.
 */
package com.briritor.api.model.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpVerificationRequest {

    @SerializedName("change_phone")
    @Expose
    private int changePhone;

    @SerializedName("otp_code")
    @Expose
    private String otpCode;


    @SerializedName("email_otp_code")
    @Expose
    private String otpCodeEmail;

    private int type;

    public OtpVerificationRequest(int changePhone, String otpCode, String emailOtp, int type) {
        this.changePhone = changePhone;
        this.otpCode = otpCode;
        this.otpCodeEmail = emailOtp;
        this.type = type;
    }

    public String getOtpCodeEmail() {
        return otpCodeEmail;
    }

    public void setOtpCodeEmail(String otpCodeEmail) {
        this.otpCodeEmail = otpCodeEmail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChangePhone() {
        return changePhone;
    }

    public void setChangePhone(int changePhone) {
        this.changePhone = changePhone;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

}
