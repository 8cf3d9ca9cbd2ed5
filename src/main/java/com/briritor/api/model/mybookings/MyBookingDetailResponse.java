/*
 * Models a Gson-parsed reply that wraps a single MyBookingData object under "data", not a list.
 * With no setters, the fields come only from the JSON, and a missing key leaves data null.
 */
package com.briritor.api.model.mybookings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of booking_details: one booking in data.
 */
public class MyBookingDetailResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MyBookingData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MyBookingData getData() {
        return data;
    }
}
