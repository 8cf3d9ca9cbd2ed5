/*
 * Plain holder for an accepted booking's address, time, promo code, promo flag and three int
 * charges, filled and read only through setters and getters.
 */
package com.briritor.api.model.book_now;

public class BookingAcceptedType3 {

    private String address, time, promoCode;
    /**
     * Stays false until setPromoApplied runs. The accessors are isPromoApplied and
     * setPromoApplied, so the setter drops the field's "is" prefix.
     */
    private boolean isPromoApplied;
    /**
     * No constructor sets these, so each stays 0 until its setter is called.
     */
    private int transportationCost, serviceCharges, amount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public boolean isPromoApplied() {
        return isPromoApplied;
    }

    public void setPromoApplied(boolean promoApplied) {
        isPromoApplied = promoApplied;
    }

    public int getTransportationCost() {
        return transportationCost;
    }

    public void setTransportationCost(int transportationCost) {
        this.transportationCost = transportationCost;
    }

    public int getServiceCharges() {
        return serviceCharges;
    }

    public void setServiceCharges(int serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
