/*
 * Request body naming one booking by id together with a user type; Gson writes the two fields
 * under the JSON keys booking_id and user_type.
 */
package com.briritor.api.model.mybookings;

import com.google.gson.annotations.SerializedName;

public class BookingDetailRequest {

    /**
     * Both values are fixed at construction, and the setters let one instance be reused for
     * another booking.
     */
    public BookingDetailRequest(String bookingId, int userType) {
        this.bookingId = bookingId;
        this.userType = userType;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("user_type")
    private int userType;
}
