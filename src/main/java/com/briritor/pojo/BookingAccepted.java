package com.briritor.pojo;

/**
 * EventBus event for a "booking accepted" push (type 220).
 */
public class BookingAccepted {

    private String bookingId;

    public BookingAccepted(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingId() {
        return bookingId;
    }
}
