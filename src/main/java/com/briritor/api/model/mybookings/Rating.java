/*
 * Holds a comment and four optional scores, filled by Gson and passed between Android components
 * as a Parcelable. The scores use boxed Float so that an absent JSON value stays null instead of
 * becoming 0. writeToParcel and the Parcel constructor must keep the same field order, and both
 * must use the tagged writeValue and readValue pair for the scores.
 */
package com.briritor.api.model.mybookings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer's rating of a booking, under the booking's "rating". Each score may be absent and
 * then stays null.
 */
public class Rating implements Parcelable {

    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Nothing here computes average from the other three scores; it holds whatever the JSON
     * supplied.
     */
    @SerializedName("average")
    @Expose
    private Float average;
    @SerializedName("experience")
    @Expose
    private Float experience;
    @SerializedName("tools_rating")
    @Expose
    private Float toolsRating;
    @SerializedName("stylist_rating")
    @Expose
    private Float stylistRating;

    /**
     * No-arg constructor for building the object without a parcel, for example by Gson. All fields
     * start null.
     */
    public Rating() {
    }

    /**
     * Reads in the order writeToParcel writes. readValue keeps a null score null.
     */
    protected Rating(Parcel in) {
        this.comment = in.readString();
        this.average = (Float) in.readValue(Float.class.getClassLoader());
        this.experience = (Float) in.readValue(Float.class.getClassLoader());
        this.toolsRating = (Float) in.readValue(Float.class.getClassLoader());
        this.stylistRating = (Float) in.readValue(Float.class.getClassLoader());
    }

    public String getComment() {
        return comment;
    }

    public Float getAverage() {
        return average;
    }

    public Float getExperience() {
        return experience;
    }

    public Float getToolsRating() {
        return toolsRating;
    }

    public Float getStylistRating() {
        return stylistRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment);
        // writeValue writes a type tag before each score, so a null score survives the round trip
        // at the cost of a few extra bytes.
        dest.writeValue(this.average);
        dest.writeValue(this.experience);
        dest.writeValue(this.toolsRating);
        dest.writeValue(this.stylistRating);
    }

    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
