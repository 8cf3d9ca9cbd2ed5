/*
 * Holds one stylist entry mapped from JSON: names, picture, rating, favourite code and business
 * coordinates. It is parcelled so lists of stylists can be passed between screens. The Parcel
 * constructor reads the eight values in the order writeToParcel writes them, and the coordinates
 * go through writeList and come back into a fresh ArrayList. Only inFavourite has a setter.
 */
package com.briritor.api.model.stylists;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One stylist of a search, favourites or reschedule result.
 */
public class Stylist implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("average_rating_overall")
    @Expose
    private float averageRatingOverall;
    /**
     * 1 favourite, 2 not.
     */
    @SerializedName("in_favourite")
    @Expose
    private int inFavourite;
    /**
     * Longitude first, then latitude.
     */
    @SerializedName("business_address_coordinates")
    @Expose
    private List<Double> businessAddressCoordinates;

    public Stylist() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Stylist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
        this.averageRatingOverall = in.readFloat();
        this.inFavourite = in.readInt();
        // readList fills an existing list, so one is created first. If null was written, readList
        // adds nothing and the field ends up as an empty list, not null.
        this.businessAddressCoordinates = new ArrayList<Double>();
        // Each element was written by writeList with its type, so [55.2, 25.1] comes back as two
        // Doubles in the same order, longitude then latitude.
        in.readList(this.businessAddressCoordinates, Double.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public float getAverageRatingOverall() {
        return averageRatingOverall;
    }

    public int getInFavourite() {
        return inFavourite;
    }

    public void setInFavourite(int inFavourite) {
        this.inFavourite = inFavourite;
    }

    /**
     * Index 0 is longitude and index 1 is latitude. Gson leaves the field null when the key is
     * missing, but after parcelling it is never null.
     */
    public List<Double> getBusinessAddressCoordinates() {
        return businessAddressCoordinates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profilePic);
        dest.writeFloat(this.averageRatingOverall);
        dest.writeInt(this.inFavourite);
        // writeList records each element's type along with its value, which the readList call in
        // the constructor depends on.
        dest.writeList(this.businessAddressCoordinates);
    }

    public static final Creator<Stylist> CREATOR = new Creator<Stylist>() {
        @Override
        public Stylist createFromParcel(Parcel source) {
            return new Stylist(source);
        }

        @Override
        public Stylist[] newArray(int size) {
            return new Stylist[size];
        }
    };
}
