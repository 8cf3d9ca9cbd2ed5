/*
 * Gson-mapped price breakdown for a booking: base amount, commissions, fees, total and promo
 * figures, each an int with a getter and setter. All nine keys match same-named keys in
 * BookingRequest, so each value fits the matching BookingRequest setter.
 */
package com.briritor.api.model.book_now;

import com.google.gson.annotations.SerializedName;

public class BookingPriceDetail {

    /**
     * These fields are ints, so a JSON value with a fractional part, such as 12.5, fails to parse
     * instead of being rounded; a missing key leaves 0.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("admin_commission")
    private int adminCommission;
    @SerializedName("stylist_commission")
    private int stylistCommission;
    /**
     * Stored exactly as received. Nothing here adds up the other fields, so total_price holds
     * whatever the reply sent.
     */
    @SerializedName("total_price")
    private int totalPrice;
    @SerializedName("processing_fee")
    private int processingFee;
    @SerializedName("booknow_commission")
    private int booknowCommission;
    @SerializedName("transportation_fee")
    private int transportationFee;
    /**
     * promo_discount and promo_amount keep their snake_case Java names, so their accessors are
     * getPromo_discount and getPromo_amount rather than camel case.
     */
    @SerializedName("promo_discount")
    private int promo_discount;
    @SerializedName("promo_amount")
    private int promo_amount;

    public int getAdminCommission() {
        return adminCommission;
    }

    public void setAdminCommission(int adminCommission) {
        this.adminCommission = adminCommission;
    }

    public int getPromo_amount() {
        return promo_amount;
    }

    public void setPromo_amount(int promo_amount) {
        this.promo_amount = promo_amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStylistCommission() {
        return stylistCommission;
    }

    public void setStylistCommission(int stylistCommission) {
        this.stylistCommission = stylistCommission;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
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

    public int getTransportationFee() {
        return transportationFee;
    }

    public void setTransportationFee(int transportationFee) {
        this.transportationFee = transportationFee;
    }

    public int getPromo_discount() {
        return promo_discount;
    }

    public void setPromo_discount(int promo_discount) {
        this.promo_discount = promo_discount;
    }
}
