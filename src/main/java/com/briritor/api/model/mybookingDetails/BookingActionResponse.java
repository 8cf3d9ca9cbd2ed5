package com.briritor.api.model.mybookingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of customer_booking_action. The booking id is not part of the JSON: the caller copies it
 * from the request.
 */
public class BookingActionResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    private transient String bookingId;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
