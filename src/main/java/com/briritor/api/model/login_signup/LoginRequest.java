/*
 * Carries login fields both as a Gson request body and as an Android Parcelable. Callers fill it
 * through setters. writeToParcel and the Parcel constructor move every field across in one fixed
 * sequence, so the two must list the same fields in the same order and with matching read and
 * write kinds. CREATOR lets Android rebuild the object from a bundle or intent extra.
 */
package com.briritor.api.model.login_signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/login. sns_type 1 is e-mail or phone with password, 2 is Facebook. Parcelled to the
 * registration screen for a Facebook sign-up.
 */
public class LoginRequest implements Parcelable {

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
    @SerializedName("sns_id")
    @Expose
    private String snsId;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * type and snsType are primitives, so when unset they are serialised as 0 rather than left out
     * of the JSON.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("sns_type")
    @Expose
    private int snsType;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    /**
     * Boxed so that an unset phone stays out of the JSON.
     */
    @SerializedName("phone")
    @Expose
    private Long phone;

    public LoginRequest() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected LoginRequest(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.snsId = in.readString();
        this.profilePic = in.readString();
        this.type = in.readInt();
        this.snsType = in.readInt();
        this.deviceToken = in.readString();
        this.countryCode = in.readString();
        // readValue pairs with writeValue in writeToParcel and stores a type tag, so a null phone
        // comes back null instead of 0. Changing only one side to readLong or writeLong would
        // misalign the parcel.
        this.phone = (Long) in.readValue(Long.class.getClassLoader());
    }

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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSnsType(int snsType) {
        this.snsType = snsType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Takes a primitive and autoboxes it, so once this is called the phone is always non-null, and
     * nothing here can clear it back to null.
     */
    public void setPhone(long phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly: six strings, then the two ints,
        // then two strings, then the phone as a tagged value.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.snsId);
        dest.writeString(this.profilePic);
        dest.writeInt(this.type);
        dest.writeInt(this.snsType);
        dest.writeString(this.deviceToken);
        dest.writeString(this.countryCode);
        dest.writeValue(this.phone);
    }

    /**
     * Android's entry point for unparcelling. newArray only allocates an array of nulls.
     */
    public static final Creator<LoginRequest> CREATOR = new Creator<LoginRequest>() {
        @Override
        public LoginRequest createFromParcel(Parcel source) {
            return new LoginRequest(source);
        }

        @Override
        public LoginRequest[] newArray(int size) {
            return new LoginRequest[size];
        }
    };
}
