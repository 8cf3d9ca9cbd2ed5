/*
 * Parsed from JSON, edited locally (quantity and a computed total), parcelled between Android
 * components, and serialised again for requests. Gson handles the annotated fields.
 * serviceTotalPrice is transient, so it never reaches or comes from the JSON, but writeToParcel
 * still writes it, so the local total survives a parcel hand-off. The Parcel constructor reads all
 * nine fields in the exact order writeToParcel writes them.
 */
package com.briritor.api.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bookable service with the quantity the user picked. Received in lists and sent back whole in
 * booking requests, so the _id travels with it. Not the Retrofit interface
 * com.briritor.api.request.Service.
 */
public class Service implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("time")
    @Expose
    private int time;
    /**
     * quantity is read from the JSON and also written back to it, so the value set through
     * setQuantity is the one a request sends.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The field keeps its m prefix and its getter is getmBackgroundImage, while the JSON key is
     * background_image.
     */
    @SerializedName("background_image")
    @Expose
    private String mBackgroundImage;

    /**
     * Local only (price times quantity for the summary), kept out of the JSON.
     */
    private transient int serviceTotalPrice;

    public Service() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Service(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.price = in.readInt();
        this.time = in.readInt();
        this.quantity = in.readInt();
        this.image = in.readString();
        this.mBackgroundImage = in.readString();
        this.serviceTotalPrice = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public int getTime() {
        return time;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getImage() {
        return image;
    }

    public String getmBackgroundImage() {
        return mBackgroundImage;
    }

    public int getServiceTotalPrice() {
        return serviceTotalPrice;
    }

    /**
     * This total is not derived automatically; the caller must compute and set it. For example,
     * price 250 with quantity 2 gives 500. It is not updated when setQuantity changes the
     * quantity.
     */
    public void setServiceTotalPrice(int serviceTotalPrice) {
        this.serviceTotalPrice = serviceTotalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.price);
        dest.writeInt(this.time);
        dest.writeInt(this.quantity);
        dest.writeString(this.image);
        dest.writeString(this.mBackgroundImage);
        // Written last here and read last by the constructor, so the total travels in the parcel
        // even though Gson skips it.
        dest.writeInt(this.serviceTotalPrice);
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
