/*
 * Gson fills the reply by reflection; the slots keep the server's order, and data is null when the
 * key is missing, which differs from an empty list of no free slots.
 */
package com.briritor.api.model.datetimeslot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get_availability_slots_of_fav_stylist: the free slots of the day.
 */
public class StylistDateTimeSlotsResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<StylistTimeSlots> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<StylistTimeSlots> getData() {
        return data;
    }
}
