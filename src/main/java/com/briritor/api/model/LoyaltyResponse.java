/*
 * Read-only Gson model of the loyalty reply, filled by reflection and exposed through getters. A
 * missing loyalty_points key leaves the balance at 0, and a missing service_list leaves the list
 * null, so getServiceList can return null.
 */
package com.briritor.api.model;

import com.briritor.api.model.services.Service;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of total_loyalty_points: the balance and the services it can pay for.
 */
public class LoyaltyResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("loyalty_points")
    @Expose
    private int loyaltyPoints;
    @SerializedName("service_list")
    @Expose
    private List<Service> serviceList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public List<Service> getServiceList() {
        return serviceList;
    }
}
