/*
 * Wraps the status code, message and list of Stylist entries from a stylist list reply. The three
 * are parcelled in that order so the whole result can be passed between screens. setData lets the
 * list be replaced after parsing.
 */
package com.briritor.api.model.stylists;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of stylists. For reschedule_booking, status 1 means the same stylist is free and 2 means
 * data holds other stylists on offer.
 */
public class StylistResponse implements Parcelable {

    /**
     * A boxed Integer, so a missing status stays null rather than 0. Comparing it with 1 or 2 by
     * unboxing would then throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Stylist> data;

    public StylistResponse() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected StylistResponse(Parcel in) {
        // readValue pairs with the writeValue in writeToParcel, which records a null marker, so a
        // null status survives the round trip.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.message = in.readString();
        // Elements are rebuilt through Stylist.CREATOR, and a null list written by writeTypedList
        // comes back as null.
        this.data = in.createTypedArrayList(Stylist.CREATOR);
    }

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Stylist> getData() {
        return data;
    }

    public void setData(List<Stylist> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeString(this.message);
        dest.writeTypedList(this.data);
    }

    public static final Creator<StylistResponse> CREATOR = new Creator<StylistResponse>() {
        @Override
        public StylistResponse createFromParcel(Parcel source) {
            return new StylistResponse(source);
        }

        @Override
        public StylistResponse[] newArray(int size) {
            return new StylistResponse[size];
        }
    };
}
