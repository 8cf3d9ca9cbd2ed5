/*
 * All four values are set once by the constructor and Gson writes them under their snake_case
 * keys; only the promo code can be read back.
 */
package com.briritor.api.model.book_now;

import com.briritor.api.model.services.Service;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of calculate_amounts. promo_code "" means none; type 1 book now, 2 book later, 3 added
 * services; the date is "yyyy-MM-dd HH:mm".
 */
public class CalculateAmountRequest {

    /**
     * An empty string, not null, means no code, so the promo_code key is still written, since Gson
     * drops only null fields.
     */
    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    @SerializedName("services")
    @Expose
    private List<Service> services;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * The hour is 24-hour, so half past two in the afternoon is written as 14:30 after the date.
     */
    @SerializedName("service_start_date")
    @Expose
    private String serviceStartDate;

    public CalculateAmountRequest(String promoCode, List<Service> services, int type, String serviceStartDate) {
        this.promoCode = promoCode;
        this.services = services;
        this.type = type;
        this.serviceStartDate = serviceStartDate;
    }

    public String getPromoCode() {
        return promoCode;
    }
}
