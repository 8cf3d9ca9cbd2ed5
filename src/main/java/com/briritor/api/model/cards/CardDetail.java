/*
 * Follows the same Parcelable pattern as a card: the parcel carries seven values in order, three
 * strings, three ints, then selected as a byte. selected is transient, so Gson skips it, but it
 * still goes into the parcel, so a row's selection survives passing between screens while the
 * server never receives it.
 */
package com.briritor.api.model.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved card of the card list. type 0 is a saved card, 1 the app's "add new card" row. selected
 * is local only.
 */
public class CardDetail implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("last4")
    @Expose
    private String last4;
    @SerializedName("exp_month")
    @Expose
    private int expMonth;
    @SerializedName("exp_year")
    @Expose
    private int expYear;
    @SerializedName("type")
    @Expose
    private int type;

    private transient boolean selected;

    public CardDetail() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CardDetail(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.last4 = in.readString();
        // The expiry month and year are ints, so a card whose JSON lacks them reads 0 for both.
        this.expMonth = in.readInt();
        this.expYear = in.readInt();
        this.type = in.readInt();
        // selected travels as one byte; 1 is written for true, and any non-zero byte reads back as
        // true.
        this.selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getLast4() {
        return last4;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets the list mark its add-card row with type 1 without any server reply.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.last4);
        dest.writeInt(this.expMonth);
        dest.writeInt(this.expYear);
        dest.writeInt(this.type);
        // Must stay the last write, to match the last read in the Parcel constructor.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CardDetail> CREATOR = new Creator<CardDetail>() {
        @Override
        public CardDetail createFromParcel(Parcel source) {
            return new CardDetail(source);
        }

        @Override
        public CardDetail[] newArray(int size) {
            return new CardDetail[size];
        }
    };
}
