/*
 * Carries one stylist profile mapped from JSON: scalar fields plus three lists, which are language
 * strings, Portfolio photos and Reviews. It moves between screens as a Parcelable. writeToParcel
 * writes twelve values in a fixed order, and the Parcel constructor reads them back in that same
 * order, rebuilding nested list elements through each element type's CREATOR. setInFavourite is
 * the only setter, so the favourite code is the one field that can change after parsing.
 */
package com.briritor.api.model.stylist_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A stylist's profile: the list keys plus experience, languages, portfolio and reviews.
 */
public class UserData implements Parcelable {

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
     * Parsed as a float, so when the key is missing the rating reads as 0.
     */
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
     * "" means no information.
     */
    @SerializedName("year_of_experience")
    @Expose
    private String year_of_experience;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    @SerializedName("languages")
    @Expose
    private ArrayList<String> languages;
    @SerializedName("specialization")
    @Expose
    private String specialization;
    @SerializedName("portfolio")
    @Expose
    private ArrayList<Portfolio> portfolio;
    @SerializedName("reviews_data")
    @Expose
    private ArrayList<Reviews> reviewsData;

    public UserData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected UserData(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
        this.averageRatingOverall = in.readFloat();
        this.inFavourite = in.readInt();
        this.year_of_experience = in.readString();
        this.nationality = in.readString();
        // createStringArrayList returns null when writeStringList was given null. A profile
        // without languages therefore stays null after the round trip instead of becoming an empty
        // list.
        this.languages = in.createStringArrayList();
        this.specialization = in.readString();
        // Portfolio.CREATOR and Reviews.CREATOR rebuild each element. The order and element types
        // here must match the two writeTypedList calls in writeToParcel.
        this.portfolio = in.createTypedArrayList(Portfolio.CREATOR);
        this.reviewsData = in.createTypedArrayList(Reviews.CREATOR);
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

    public float getAverageRatingOverall() {
        return averageRatingOverall;
    }

    public int getInFavourite() {
        return inFavourite;
    }

    /**
     * The only mutable field. Callers pass 1 for favourite or 2 for not, and the value is stored
     * as given.
     */
    public void setInFavourite(int inFavourite) {
        this.inFavourite = inFavourite;
    }

    public String getYear_of_experience() {
        return year_of_experience;
    }

    public String getNationality() {
        return nationality;
    }

    public ArrayList<String> getLanguages() {
        return languages;
    }

    public String getSpecialization() {
        return specialization;
    }

    public ArrayList<Portfolio> getPortfolio() {
        return portfolio;
    }

    public ArrayList<Reviews> getReviewsData() {
        return reviewsData;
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
        dest.writeFloat(this.averageRatingOverall);
        dest.writeInt(this.inFavourite);
        dest.writeString(this.year_of_experience);
        dest.writeString(this.nationality);
        // A null list is written as a marker instead of being skipped, so the reads that follow
        // stay aligned.
        dest.writeStringList(this.languages);
        dest.writeString(this.specialization);
        // Each element writes itself through its own writeToParcel, so Portfolio and Reviews must
        // stay Parcelable for this call and the matching read.
        dest.writeTypedList(this.portfolio);
        dest.writeTypedList(this.reviewsData);
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
