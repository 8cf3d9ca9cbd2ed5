/*
 * Immutable pair of strings set once in the constructor. With no setters, changing a row needs a
 * new instance, and the price stays text.
 */
package com.briritor.api.model.mybookingDetails;

/**
 * One service row of the booking detail list.
 */
public class DataType2 {

    private String servicePrice;
    private String serviceType;

    public DataType2(String servicePrice, String serviceType) {
        this.servicePrice = servicePrice;
        this.serviceType = serviceType;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getServiceType() {
        return serviceType;
    }
}
