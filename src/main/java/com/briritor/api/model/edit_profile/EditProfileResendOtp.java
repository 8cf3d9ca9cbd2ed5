/*
 * Request body asking for a new OTP for a phone number and country code; with no getters, Gson
 * reads the fields by reflection.
 */
package com.briritor.api.model.edit_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileResendOtp {

    public EditProfileResendOtp(String phone, String countryCode) {
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("country_code")
    @Expose
    private  String countryCode;
}
