/*
 * Maps the status, message and data keys of the stylist details reply. data holds a UserData
 * profile and stays null when the key is absent.
 */
package com.briritor.api.model.stylist_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of stylist_details: the stylist profile in data.
 */
public class StylistDetailResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UserData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserData getData() {
        return data;
    }
}
