package com.briritor.pojo;

/**
 * EventBus event for any booking status push.
 */
public class BookingPushNotification {

    private String bookingId;

    public BookingPushNotification(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingId() {
        return bookingId;
    }
}
