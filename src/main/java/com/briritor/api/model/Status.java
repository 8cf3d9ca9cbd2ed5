/*
 * Gson fills status and message by reflection; there are no setters, and a reply without a status
 * key reads as 0.
 */
package com.briritor.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain status and message reply.
 */
public class Status {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
