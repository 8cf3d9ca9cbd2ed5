/*
 * Carries a card between screens as a Parcelable and to and from the server as JSON through Gson.
 * Writing and reading a parcel walk the six strings in one fixed order, so the Parcel constructor
 * and writeToParcel must change together, with a new field added at the same place in both.
 */
package com.briritor.api.model.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card tokenised by the payment gateway. card_number holds the masked number, which is the text
 * a card chooser shows; the app's own "Add New Card" entry puts its label there and has no token.
 */
public class Card implements Parcelable {

    @SerializedName("token_name")
    @Expose
    private String token_name;
    @SerializedName("merchant_reference")
    @Expose
    private String merchant_reference;
    @SerializedName("card_holder_name")
    @Expose
    private String card_holder_name;
    @SerializedName("card_number")
    @Expose
    private String card_number;
    @SerializedName("expiry_date")
    @Expose
    private String expiry_date;
    @SerializedName("payment_option")
    @Expose
    private String payment_option;

    /**
     * A no-argument constructor lets Gson create the object before setting its fields.
     */
    public Card() {
    }

    /**
     * Builds a card in code rather than from JSON; any argument may be null, and writeString
     * carries null through a parcel.
     */
    public Card(String token_name, String merchant_reference, String card_holder_name, String card_number, String expiry_date, String payment_option) {
        this.token_name = token_name;
        this.merchant_reference = merchant_reference;
        this.card_holder_name = card_holder_name;
        this.card_number = card_number;
        this.expiry_date = expiry_date;
        this.payment_option = payment_option;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Card(Parcel in) {
        this.token_name = in.readString();
        this.merchant_reference = in.readString();
        this.card_holder_name = in.readString();
        this.card_number = in.readString();
        this.expiry_date = in.readString();
        this.payment_option = in.readString();
    }

    public String getToken_name() {
        return token_name;
    }

    public String getMerchant_reference() {
        return merchant_reference;
    }

    public String getCard_holder_name() {
        return card_holder_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getPayment_option() {
        return payment_option;
    }

    @Override
    public int describeContents() {
        // Zero because a card holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor; swapping two lines here would, for
        // example, land the holder name in merchant_reference on the receiving side.
        dest.writeString(this.token_name);
        dest.writeString(this.merchant_reference);
        dest.writeString(this.card_holder_name);
        dest.writeString(this.card_number);
        dest.writeString(this.expiry_date);
        dest.writeString(this.payment_option);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a Card from a parcel.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            // Lets the framework size an array when reading several cards from a parcel.
            return new Card[size];
        }
    };
}
