package com.briritor.api.model.book_later;

import com.briritor.api.model.services.Service;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of redeem_loyalty_points: asks whether the points cover these services.
 */
public class RedeemLoyaltyRequest {

    @SerializedName("services")
    @Expose
    private List<Service> services;

    public RedeemLoyaltyRequest(List<Service> services) {
        this.services = services;
    }
}
