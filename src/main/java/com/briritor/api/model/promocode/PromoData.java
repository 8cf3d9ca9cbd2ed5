/*
 * Read-only promo code entry that Gson fills from the JSON keys shown. endDate is kept as the raw
 * string, with no date parsing. As a worked number, a discount of 15 would lower a price of 200 by
 * 30, to 170.
 */
package com.briritor.api.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promo code; discount is a whole percent.
 */
public class PromoData {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("discount")
    @Expose
    private int discount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }
}
