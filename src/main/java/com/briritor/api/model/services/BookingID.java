/*
 * Request body that pairs a booking id with a coordinate list; the list is kept by reference, not
 * copied.
 */
package com.briritor.api.model.services;

import java.util.ArrayList;

public class BookingID {

    private String booking_id;
    private ArrayList<Double> coordinates;

    public BookingID(String booking_id, ArrayList<Double> coordinates) {
        this.booking_id = booking_id;
        this.coordinates = coordinates;
    }

}
