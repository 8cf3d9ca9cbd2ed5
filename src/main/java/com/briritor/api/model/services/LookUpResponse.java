package com.briritor.api.model.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of instant_lookup (ref_id of the new booking) and instant_lookup_response (the accepted
 * booking in data).
 */
public class LookUpResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRefId() {
        return refId;
    }

    public Data getData() {
        return data;
    }
}
