/*
 * Filled through its two setters and then serialized by Gson, with no getters. A field never set
 * stays null, and Gson leaves null fields out of the body by default.
 */
package com.briritor.api.model.addservice;

import com.briritor.api.model.services.Service;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of additional_services: services to add to a running booking.
 */
public class AddMoreServiceRequest {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("services")
    @Expose
    private List<Service> services;

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }
}
