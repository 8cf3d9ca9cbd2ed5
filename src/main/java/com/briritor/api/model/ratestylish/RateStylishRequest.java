/*
 * Write-only request body. Setters fill the booking id and a Rating of this same package (not the
 * mybookings one), and Gson serialises them as booking_id and rating. Unset fields stay null.
 */
package com.briritor.api.model.ratestylish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of rating_to_stylist.
 */
public class RateStylishRequest {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("rating")
    @Expose
    private Rating rating;

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }
}
