/*
 * Works both as a Gson request body and as a Parcelable, so it can be handed between screens while
 * partly filled and then sent. It has setters only: callers write the fields, and only Gson and
 * the parcel code read them. The three strings are parcelled in the fixed order email, reset
 * token, password, and the Parcel constructor must read them in the same order.
 */
package com.briritor.api.model.resetpassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of reset_password. Built after the OTP check and parcelled to the reset screen, which adds
 * the new password.
 */
public class ResetPasswordRequest implements Parcelable {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("reset_token")
    @Expose
    private String resetToken;
    @SerializedName("password")
    @Expose
    private String password;

    public ResetPasswordRequest() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ResetPasswordRequest(Parcel in) {
        this.email = in.readString();
        this.resetToken = in.readString();
        // A password not yet set is written as null and read back as null, so the partly built
        // request arrives unchanged after the hand-off.
        this.password = in.readString();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.resetToken);
        dest.writeString(this.password);
    }

    public static final Creator<ResetPasswordRequest> CREATOR = new Creator<ResetPasswordRequest>() {
        @Override
        public ResetPasswordRequest createFromParcel(Parcel source) {
            return new ResetPasswordRequest(source);
        }

        @Override
        public ResetPasswordRequest[] newArray(int size) {
            return new ResetPasswordRequest[size];
        }
    };
}
