/*
 * Response model that Gson fills from a status code, a message and a list of CardDetail items, and
 * that can also be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order (list, string, int), because a Parcel
 * is read back by position.
 */
package com.briritor.api.model.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SavedCardDetail implements Parcelable {

    @SerializedName("data")
    private List<CardDetail> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;

    public SavedCardDetail() {
    }

    /**
     * Starts from a fresh ArrayList before readList, so a list that was null when written comes
     * back empty, not null.
     */
    protected SavedCardDetail(Parcel in) {
        data = new ArrayList<>();
        in.readList(data, CardDetail.class.getClassLoader());
        message = in.readString();
        status = in.readInt();
    }

    public static final Creator<SavedCardDetail> CREATOR = new Creator<SavedCardDetail>() {
        @Override
        public SavedCardDetail createFromParcel(Parcel in) {
            return new SavedCardDetail(in);
        }

        @Override
        public SavedCardDetail[] newArray(int size) {
            return new SavedCardDetail[size];
        }
    };

    public List<CardDetail> getData() {
        return data;
    }

    public void setData(List<CardDetail> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
        dest.writeString(message);
        dest.writeInt(status);
    }
}
