package com.briritor.api.model.addservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of additional_services: the id of the new booking to poll for.
 */
public class AddMoreServiceResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBookingId() {
        return bookingId;
    }
}
