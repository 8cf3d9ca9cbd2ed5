/*
 * Holds one customer review with its ratings for each aspect, filled from JSON by Gson and passed
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them: id, customerId, the four ratings, comment, then reviewed_time.
 * The getter for reviewed_time returns a string formatted by Utils rather than the stored value.
 */
package com.briritor.api.model.stylist_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briritor.utilities.Utils;

public class Reviews implements Parcelable
{

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("reviewed_time")
    @Expose
    private String reviewed_time;

    @SerializedName("customer_id")
    @Expose
    private CustomerId customerId;

    /**
     * Ratings are boxed Floats so a missing value stays null; writeValue and readValue carry that
     * null through a Parcel, which writeFloat could not.
     */
    @SerializedName("stylist_rating")
    @Expose
    private Float stylistRating;

    @SerializedName("tools_rating")
    @Expose
    private Float toolsRating;

    @SerializedName("experience")
    @Expose
    private Float experience;

    @SerializedName("average")
    @Expose
    private Float average;

    @SerializedName("comment")
    @Expose
    private String comment;

    public Reviews() {
    }

    /**
     * Each read must match the position of its write in writeToParcel; swapping two readValue
     * calls would silently put one rating into another field.
     */
    protected Reviews(Parcel in) {
        this.id = in.readString();
        this.customerId = in.readParcelable(CustomerId.class.getClassLoader());
        this.stylistRating = (Float) in.readValue(Float.class.getClassLoader());
        this.toolsRating = (Float) in.readValue(Float.class.getClassLoader());
        this.experience = (Float) in.readValue(Float.class.getClassLoader());
        this.average = (Float) in.readValue(Float.class.getClassLoader());
        this.comment = in.readString();

        // Read last because writeToParcel writes reviewed_time last, after comment.
        this.reviewed_time = in.readString();
    }

    /**
     * Returns the stored time passed through Utils.getFormatedReviewTime, so a value set with
     * setReviewed_time comes back reformatted rather than as given; the raw string is what goes
     * into the Parcel.
     */
    public String getReviewed_time() {
        return Utils.getInstance().getFormatedReviewTime(reviewed_time);
    }

    public void setReviewed_time(String reviewed_time) {
        this.reviewed_time = reviewed_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CustomerId getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerId customerId) {
        this.customerId = customerId;
    }

    public Float getStylistRating() {
        return stylistRating;
    }

    public void setStylistRating(Float stylistRating) {
        this.stylistRating = stylistRating;
    }

    public Float getToolsRating() {
        return toolsRating;
    }

    public void setToolsRating(Float toolsRating) {
        this.toolsRating = toolsRating;
    }

    public Float getExperience() {
        return experience;
    }

    public void setExperience(Float experience) {
        this.experience = experience;
    }

    public Float getAverage() {
        return average;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeParcelable also records the class, so readParcelable can rebuild customerId, or
        // restore null when it was null.
        dest.writeParcelable(this.customerId, flags);
        dest.writeValue(this.stylistRating);
        dest.writeValue(this.toolsRating);
        dest.writeValue(this.experience);
        dest.writeValue(this.average);
        dest.writeString(this.comment);
        dest.writeString(this.reviewed_time);
    }

    /**
     * Android uses CREATOR to rebuild instances through the Parcel constructor; newArray only
     * allocates an array of null slots.
     */
    public static final Creator<Reviews> CREATOR = new Creator<Reviews>() {
        @Override
        public Reviews createFromParcel(Parcel source) {
            return new Reviews(source);
        }

        @Override
        public Reviews[] newArray(int size) {
            return new Reviews[size];
        }
    };
}
