/*
 * Immutable pair of a booking id and a stylist id, set once in the constructor and read through
 * getters.
 */
package com.briritor.fragments.booking_accepted;

public class BookingCompleted {
    private String bookingId;
    private String stylistId;

    public BookingCompleted(String bookingId, String stylistId) {
        this.bookingId = bookingId;
        this.stylistId = stylistId;
    }

    public String getStylistId() {
        return stylistId;
    }

    public String getBookingId() {
        return bookingId;
    }
}
