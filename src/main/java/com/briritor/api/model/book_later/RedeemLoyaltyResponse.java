/*
 * Gson fills the three fields by reflection and the getters only read them; status is 0 and data
 * is null when the reply leaves those keys out.
 */
package com.briritor.api.model.book_later;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of redeem_loyalty_points: the balance and the points the services cost.
 */
public class RedeemLoyaltyResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
