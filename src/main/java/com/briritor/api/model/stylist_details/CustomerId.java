/*
 * Holds a reviewer's id, first and last name and picture URL, mapped from JSON by SerializedName.
 * It is passed between screens as a Parcelable. writeToParcel and the Parcel constructor keep the
 * same four-string order, and CREATOR rebuilds the object from a parcel.
 */
package com.briritor.api.model.stylist_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer who wrote a review, under the review's "customer_id".
 */
public class CustomerId implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public CustomerId() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CustomerId(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are strings, so swapping two writes would throw nothing on read and
        // would only swap the values. Keep this order in step with the constructor: id, first
        // name, last name, picture.
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profilePic);
    }

    /**
     * Android looks up this field by name to rebuild a CustomerId from a parcel, including when it
     * is an element of a typed list.
     */
    public static final Creator<CustomerId> CREATOR = new Creator<CustomerId>() {
        @Override
        public CustomerId createFromParcel(Parcel source) {
            return new CustomerId(source);
        }

        @Override
        public CustomerId[] newArray(int size) {
            return new CustomerId[size];
        }
    };
}
