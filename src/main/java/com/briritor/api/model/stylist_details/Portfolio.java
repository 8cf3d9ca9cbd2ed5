/*
 * Wraps one image URL read from the "img_url" key. It can be parcelled as one string, or
 * Java-serialized together with its single field.
 */
package com.briritor.api.model.stylist_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One portfolio photo. Parcelable for the photos tab and Serializable for the slideshow, which
 * receives the list with putSerializable.
 */
public class Portfolio implements Parcelable, Serializable {

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public Portfolio() {
    }

    protected Portfolio(Parcel in) {
        // Reads the only value writeToParcel writes, so a null URL comes back as null.
        this.imgUrl = in.readString();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
    }

    public static final Creator<Portfolio> CREATOR = new Creator<Portfolio>() {
        @Override
        public Portfolio createFromParcel(Parcel source) {
            return new Portfolio(source);
        }

        @Override
        public Portfolio[] newArray(int size) {
            return new Portfolio[size];
        }
    };
}
