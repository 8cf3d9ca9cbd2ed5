/*
 * Collects sign-up fields through setters, and Gson serialises it as the request body; it is not
 * Parcelable. The primitive fields phone, type and privacyPolicy always have a value, so when
 * unset they go out as 0, 0 and false, while unset strings stay null.
 */
package com.briritor.api.model.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of signup. The phone travels as a JSON number.
 */
public class NewUserRequest {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * A primitive long, so any leading zero is lost: 0123 is sent as 123. The country code is kept
     * separately as a string.
     */
    @SerializedName("phone")
    @Expose
    private long phone;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    /**
     * type has only a setter; this class gives its values no meaning, and it defaults to 0.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    /**
     * Defaults to false and is always sent as a JSON boolean, whatever the caller set or left
     * unset.
     */
    @SerializedName("privacy_policy")
    @Expose
    private boolean privacyPolicy;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(boolean privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
}
