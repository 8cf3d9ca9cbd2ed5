/*
 * Write-only body: the constructor sets stylist, services and day, and Gson serializes them; with
 * no getters, none of them can be read back.
 */
package com.briritor.api.model.datetimeslot;

import com.briritor.api.model.services.Service;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of get_availability_slots_of_fav_stylist: the stylist, the services and the day.
 */
public class StylistTimeSlotRequest {

    @SerializedName("stylist_id")
    @Expose
    private String stylistId;
    @SerializedName("services")
    @Expose
    private List<Service> services;
    /**
     * Plain text, so the server receives the day in whatever format the caller builds; nothing
     * here checks it.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public StylistTimeSlotRequest(String stylistId, List<Service> services, String date) {
        this.stylistId = stylistId;
        this.services = services;
        this.date = date;
    }
}
