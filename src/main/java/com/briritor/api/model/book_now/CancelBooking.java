/*
 * Constructor-only request body carrying a cancel type code, a booking ID and a reason, with no
 * accessors.
 */
package com.briritor.api.model.book_now;

public class CancelBooking {

    private int type;
    private String booking_id;
    private String reason;

    public CancelBooking(int type, String booking_id, String reason) {
        this.type = type;
        this.booking_id = booking_id;
        this.reason = reason;
    }
}
