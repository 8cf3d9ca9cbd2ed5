/*
 * Request body for an action on a booking, carrying the booking id, a reason and an integer type,
 * all filled in through setters.
 */
package com.briritor.api.model.mybookingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingActionRequest {

    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    /**
     * With no constructor, a type that is never set is sent as 0, while unset strings stay null
     * and Gson omits them under its default settings.
     */
    @SerializedName("type")
    @Expose
    private int type;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
