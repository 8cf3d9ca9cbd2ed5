/*
 * Holds the signup reply (token, country code, phone, email, an origin code and an e-mail flag),
 * mapped from JSON keys by SerializedName, with a setter for each field so screens can adjust it.
 * It travels between screens as a Parcelable. writeToParcel and the Parcel constructor must list
 * the six fields in the same order and with matching types, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.briritor.api.model.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of signup, carried through the OTP screens, and sent back whole as the body of the signup
 * resend_otp. from: 1 registration, 2 forgot password, 3 phone change. is_email: the code went to
 * an e-mail.
 */
public class NewUserResponse implements Parcelable {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * A plain int, so when the key is missing the field keeps 0, which is none of the three
     * documented origin codes.
     */
    @SerializedName("from")
    @Expose
    private int from;
    @SerializedName("is_email")
    @Expose
    private boolean isEmail;

    public NewUserResponse() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected NewUserResponse(Parcel in) {
        this.token = in.readString();
        this.country_code = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.from = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.isEmail = in.readByte() != 0;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmail() {
        return isEmail;
    }

    /**
     * Overload of setEmail(String): sets the "code went to an e-mail" flag.
     */
    public void setEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.country_code);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeInt(this.from);
        // The boolean travels as a single byte, 1 for true and 0 for false, because the
        // constructor reads it back with readByte.
        dest.writeByte(this.isEmail ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds this static field by the name CREATOR when reading the object from an Intent
     * or Bundle, so the name and its static, public form must stay.
     */
    public static final Creator<NewUserResponse> CREATOR = new Creator<NewUserResponse>() {
        @Override
        public NewUserResponse createFromParcel(Parcel source) {
            return new NewUserResponse(source);
        }

        @Override
        public NewUserResponse[] newArray(int size) {
            return new NewUserResponse[size];
        }
    };
}
