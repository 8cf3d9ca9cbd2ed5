/*
 * Callbacks through which a booking row reports a tap on the row, on adding services or on rating
 * the stylist.
 */
package com.briritor.fragments.mybookings;

import com.briritor.api.model.mybookings.MyBookingData;

public interface BookingSelectedCallBack {
    void bookingSelected(MyBookingData myBookingData);

    void addServices(MyBookingData myBookingData);

    void rateStylist(MyBookingData myBookingData);
}
