/*
 * Takes every value through its constructor and is then serialized by Gson; only the coordinates
 * can be read back.
 */
package com.briritor.api.model.book_now;

import com.briritor.api.model.services.Service;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of instant_lookup: the picked point (longitude first), its address and the services.
 */
public class BookNow {

    /**
     * Two doubles in GeoJSON order, longitude at index 0 and latitude at index 1, so latitude 24.7
     * and longitude 46.7 go as [46.7, 24.7].
     */
    @SerializedName("coordinates")
    @Expose
    private ArrayList<Double> coordinates;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("utcoffset")
    @Expose
    private int utcoffset;
    @SerializedName("address_name")
    @Expose
    private String addressName;
    @SerializedName("services")
    @Expose
    private List<Service> services;

    public BookNow(ArrayList<Double> coordinates, String address, int utcoffset, String addressName, List<Service> services) {
        this.coordinates = coordinates;
        this.address = address;
        this.utcoffset = utcoffset;
        this.addressName = addressName;
        this.services = services;
    }

    /**
     * Returns the same list passed to the constructor, so changes to it also change the body.
     */
    public ArrayList<Double> getCoordinates() {
        return coordinates;
    }
}
