/*
 * Models a minimal Gson-parsed reply with only a status code and a message. No payload comes back,
 * so the caller learns the outcome from status alone.
 */
package com.briritor.api.model.ratestylish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of rating_to_stylist.
 */
public class RateStylishResponse {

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
