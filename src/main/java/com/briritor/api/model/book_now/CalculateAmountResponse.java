/*
 * Gson fills the reply by reflection and the getters only read it; data stays null when the key is
 * missing, so a reply with just status and message gives a null breakdown.
 */
package com.briritor.api.model.book_now;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of calculate_amounts: the price breakdown in data.
 */
public class CalculateAmountResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BookingPriceDetail data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BookingPriceDetail getData() {
        return data;
    }
}
