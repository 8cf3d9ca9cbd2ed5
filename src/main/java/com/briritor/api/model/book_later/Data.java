/*
 * Gson-mapped pair of loyalty point counts. A missing key leaves its int at 0, so a 0 here can't
 * be told apart from an absent value.
 */
package com.briritor.api.model.book_later;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("loyalty_points")
    private int loyaltyPoints;
    @SerializedName("service_total_points")
    private int serviceTotalPoints;

    public int getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public void setLoyaltyPoints(int loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public int getServiceTotalPoints() {
        return serviceTotalPoints;
    }

    public void setServiceTotalPoints(int serviceTotalPoints) {
        this.serviceTotalPoints = serviceTotalPoints;
    }
}
