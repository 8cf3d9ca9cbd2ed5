package com.briritor.api.model.datetimeslot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One free slot of a stylist, start time "HH:mm".
 */
public class StylistTimeSlots {

    @SerializedName("start_time")
    @Expose
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    /**
     * The time picker shows items by their text, so this is the start time.
     */
    @Override
    public String toString() {
        return startTime;
    }
}
