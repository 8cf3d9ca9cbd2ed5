/*
 * Holds one booking's stylist, address, start date, services, price breakdown, promo, loyalty and
 * payment-card details, mapped to snake_case JSON keys by Gson annotations. The same object can
 * also pass between Android components as a Parcelable: writeToParcel flattens the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The two sides share nothing else, so that sequence is the whole contract between
 * them. The utcoffset field has no annotation and is never parcelled.
 */
package com.briritor.api.model.book_later;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briritor.api.model.cards.Card;
import com.briritor.api.model.services.Service;
import com.briritor.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BookingRequest implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this factory, so it must stay public,
     * static and named CREATOR. newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<BookingRequest> CREATOR = new Parcelable.Creator<BookingRequest>() {
        @Override
        public BookingRequest createFromParcel(Parcel source) {
            return new BookingRequest(source);
        }

        @Override
        public BookingRequest[] newArray(int size) {
            return new BookingRequest[size];
        }
    };
    /**
     * The annotated keys are what Gson reads and writes; Java names such as stylistId never appear
     * in the JSON.
     */
    @SerializedName("stylist_id")
    private String stylistId;
    @SerializedName("amount")
    private int amount;
    @SerializedName("address")
    private String address;
    @SerializedName("service_start_date")
    private String serviceStartDate;
    @SerializedName("total_price")
    private int totalPrice;
    @SerializedName("saved")
    private int saved;
    @SerializedName("coordinates")
    private List<Double> coordinates;
    @SerializedName("processing_fee")
    private int processingFee;
    @SerializedName("booknow_commission")
    private int booknowCommission;
    @SerializedName("promo_code")
    private String promoCode;
    @SerializedName("services")
    private List<Service> services;
    @SerializedName("time_zone")
    private String timeZone;
    @SerializedName("admin_commission")
    private int adminCommission;
    @SerializedName("stylist_commission")
    private int stylistCommission;
    @SerializedName("booking_id")
    private String booking_id;
    @SerializedName("redeem_loyalty_points")
    private int redeemLoyaltyPoints;
    @SerializedName("card_token")
    private String cardToken;
    @SerializedName("customer_card_id")
    private String customerCardId;
    @SerializedName("promo_discount")
    private int promoDiscount;
    @SerializedName("transportation_fee")
    private int transportationFee;
    @SerializedName("promo_amount")
    private int promo_amount;
    /**
     * This initialiser runs whenever any constructor runs, the Parcel one included. Because
     * utcoffset is neither written nor read there, an unparcelled copy gets a freshly computed
     * offset instead of a copied one.
     */
    private int utcoffset = Utils.getInstance().getTimeOffSet();

    @SerializedName("fort_id")
    private String fort_id;
    @SerializedName("card")
    private Card card;
    @SerializedName("merchant_reference")
    private String merchant_reference;

    /**
     * Every field keeps its default until a setter runs (ints 0, references null), except
     * utcoffset.
     */
    public BookingRequest() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so reading even one value out of step hands every later value to the wrong field.
     */
    protected BookingRequest(Parcel in) {
        this.stylistId = in.readString();
        this.amount = in.readInt();
        this.address = in.readString();
        this.serviceStartDate = in.readString();
        this.totalPrice = in.readInt();
        this.saved = in.readInt();
        // readList fills an existing list, so a fresh ArrayList is created first; Double's class
        // loader lets it resolve the boxed elements.
        this.coordinates = new ArrayList<Double>();
        in.readList(this.coordinates, Double.class.getClassLoader());
        this.processingFee = in.readInt();
        this.booknowCommission = in.readInt();
        this.promoCode = in.readString();
        // This must pair with writeTypedList below and use Service's own CREATOR to rebuild each
        // element.
        this.services = in.createTypedArrayList(Service.CREATOR);
        this.timeZone = in.readString();
        this.adminCommission = in.readInt();
        this.stylistCommission = in.readInt();
        this.redeemLoyaltyPoints = in.readInt();
        this.cardToken = in.readString();
        this.customerCardId = in.readString();
        // booking_id is declared before redeemLoyaltyPoints but travels after customerCardId; the
        // parcel sequence follows these calls, not the order the fields are declared in.
        this.booking_id = in.readString();
        this.promoDiscount = in.readInt();
        this.transportationFee = in.readInt();
        this.promo_amount = in.readInt();

        this.fort_id = in.readString();
        // readParcelable needs a loader that can find Card, because writeParcelable records the
        // concrete class name ahead of the card's own fields.
        this.card = in.readParcelable(Card.class.getClassLoader());
        this.merchant_reference = in.readString();
    }

    public String getFort_id() {
        return fort_id;
    }

    public void setFort_id(String fort_id) {
        this.fort_id = fort_id;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public String getMerchant_reference() {
        return merchant_reference;
    }

    public void setMerchant_reference(String merchant_reference) {
        this.merchant_reference = merchant_reference;
    }

    public int getPromo_amount() {
        return promo_amount;
    }

    public void setPromo_amount(int promo_amount) {
        this.promo_amount = promo_amount;
    }

    public String getStylistId() {
        return stylistId;
    }

    public void setStylistId(String stylistId) {
        this.stylistId = stylistId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getSaved() {
        return saved;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this request.
     */
    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public int getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(int processingFee) {
        this.processingFee = processingFee;
    }

    public int getBooknowCommission() {
        return booknowCommission;
    }

    public void setBooknowCommission(int booknowCommission) {
        this.booknowCommission = booknowCommission;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getAdminCommission() {
        return adminCommission;
    }

    public void setAdminCommission(int adminCommission) {
        this.adminCommission = adminCommission;
    }

    public int getStylistCommission() {
        return stylistCommission;
    }

    public void setStylistCommission(int stylistCommission) {
        this.stylistCommission = stylistCommission;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public int getRedeemLoyaltyPoints() {
        return redeemLoyaltyPoints;
    }

    public void setRedeemLoyaltyPoints(int redeemLoyaltyPoints) {
        this.redeemLoyaltyPoints = redeemLoyaltyPoints;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getCustomerCardId() {
        return customerCardId;
    }

    public void setCustomerCardId(String customerCardId) {
        this.customerCardId = customerCardId;
    }

    public int getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(int promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public int getTransportationFee() {
        return transportationFee;
    }

    public void setTransportationFee(int transportationFee) {
        this.transportationFee = transportationFee;
    }

    @Override
    public int describeContents() {
        // Zero means none of the flattened fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stylistId);
        dest.writeInt(this.amount);
        dest.writeString(this.address);
        dest.writeString(this.serviceStartDate);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.saved);
        // writeList records each element's type along with its value, which the readList call in
        // the constructor needs to decode them.
        dest.writeList(this.coordinates);
        dest.writeInt(this.processingFee);
        dest.writeInt(this.booknowCommission);
        dest.writeString(this.promoCode);
        dest.writeTypedList(this.services);
        dest.writeString(this.timeZone);
        dest.writeInt(this.adminCommission);
        dest.writeInt(this.stylistCommission);
        dest.writeInt(this.redeemLoyaltyPoints);
        dest.writeString(this.cardToken);
        dest.writeString(this.customerCardId);
        dest.writeString(this.booking_id);
        dest.writeInt(this.promoDiscount);
        dest.writeInt(this.transportationFee);
        dest.writeInt(this.promo_amount);

        dest.writeString(this.fort_id);
        // Flags 0 write the card as a plain value. Its class name goes first, so the constructor
        // can pick Card's creator.
        dest.writeParcelable(this.card, 0);
        dest.writeString(this.merchant_reference);
    }
}
