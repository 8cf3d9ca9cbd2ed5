/*
 * Models a Gson-parsed reply whose data is a list of PromoData. The getters expose the fields as
 * parsed: status is only returned here, never checked, and a missing list comes back null.
 */
package com.briritor.api.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of promo_codes. Only status 1 is success.
 */
public class PromoCodeResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<PromoData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PromoData> getData() {
        return data;
    }
}
