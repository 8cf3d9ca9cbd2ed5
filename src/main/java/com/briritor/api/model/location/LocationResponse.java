/*
 * Holds a Gson-parsed reply with a status code, a message and a list of Location entries under
 * "data". Nothing here sets the fields, so a missing key leaves them at 0 or null.
 */
package com.briritor.api.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of location (GET and POST) and address_titles.
 */
public class LocationResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<Location> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Location> getData() {
        return data;
    }
}
