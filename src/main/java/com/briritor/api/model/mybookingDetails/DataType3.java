/*
 * Mutable holder that app code fills through setters; it has no Gson annotations. Every amount,
 * including time, fees and the promo code, is kept as a String, so no arithmetic happens here.
 * Totals must be worked out before they are set, and an unset field stays null.
 */
package com.briritor.api.model.mybookingDetails;

/**
 * Price summary row of the booking detail list. All values are display text.
 */
public class DataType3 {

    private String totalTime;
    private String price;
    private String promoPrice;
    private String transportCost;
    private String totalPrice;
    /**
     * No check here ties totalPrice to price, promoPrice, transportCost and processingFee. Each
     * value is stored exactly as the caller sets it.
     */
    private String processingFee;
    private String promoCode;

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    public String getTransportCost() {
        return transportCost;
    }

    public void setTransportCost(String transportCost) {
        this.transportCost = transportCost;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
