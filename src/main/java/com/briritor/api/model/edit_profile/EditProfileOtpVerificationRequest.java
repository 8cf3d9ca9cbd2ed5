/*
 * Request body for checking an OTP code while editing the profile, with a change_phone flag and a
 * type, all set in the constructor.
 */
package com.briritor.api.model.edit_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileOtpVerificationRequest {

  @SerializedName("change_phone")
  @Expose
  private int changePhone;
  @SerializedName("otp_code")
  @Expose
  private String otpCode;
  private int type;

  public EditProfileOtpVerificationRequest(int changePhone, String otpCode, int type) {
    this.changePhone = changePhone;
    this.otpCode = otpCode;
    this.type = type;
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
