/*
 * Describes a stylist as Gson reads it from a booking's JSON and as it moves between Android
 * components as a Parcelable. Apart from the parcel constructor it is read-only: the getters
 * expose the fields as parsed. writeToParcel and the Parcel constructor must keep the same eight
 * fields in the same order and kind: six strings, then a long, then a float.
 */
package com.briritor.api.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stylist object a booking carries under "stylist_id".
 */
public class StylistId implements Parcelable {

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
    /**
     * phone is a string here, so leading zeros and symbols are kept exactly as sent.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Metres from the customer's coordinates.
     */
    @SerializedName("distance")
    @Expose
    private long distance;
    /**
     * A primitive float, so an absent value parses as 0.0 and cannot be told apart from a real
     * zero rating.
     */
    @SerializedName("average_rating_overall")
    @Expose
    private float averageRatingOverall;

    /**
     * No-arg constructor for building the object without a parcel, for example by Gson. Fields
     * start null or zero.
     */
    public StylistId() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected StylistId(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        // The primitives use writeLong/readLong and writeFloat/readFloat, which carry no type tag,
        // so they cannot hold null and take a fixed amount of space.
        this.distance = in.readLong();
        this.averageRatingOverall = in.readFloat();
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

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public long getDistance() {
        return distance;
    }

    public float getAverageRatingOverall() {
        return averageRatingOverall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profilePic);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeLong(this.distance);
        dest.writeFloat(this.averageRatingOverall);
    }

    public static final Creator<StylistId> CREATOR = new Creator<StylistId>() {
        @Override
        public StylistId createFromParcel(Parcel source) {
            return new StylistId(source);
        }

        @Override
        public StylistId[] newArray(int size) {
            return new StylistId[size];
        }
    };
}
