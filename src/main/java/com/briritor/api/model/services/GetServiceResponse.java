/*
 * Service list response that Gson fills from JSON, with the list under "data" and four fee and
 * commission numbers beside it. The fee fields are primitive floats, so an absent key leaves 0
 * rather than null. Message, status and data stay null when their keys are missing.
 */
package com.briritor.api.model.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetServiceResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private List<Service> data = null;

    @Expose
    @SerializedName("lannotix_fee_percentage")
    private float gatewayPercent;

    @Expose
    @SerializedName("lannotix_fee_amount")
    private float gatewayAmount;


    @Expose
    @SerializedName("booknow_commission")
    private float booknowCommission;

    @Expose
    @SerializedName("transportation_fee")
    private float transportationFee;

    public float getTransportationFee() {
        return transportationFee;
    }

    public void setTransportationFee(float transportationFee) {
        this.transportationFee = transportationFee;
    }

    /**
     * Casts the stored float to int, which drops the fraction toward zero: 12.9 becomes 12 and
     * -2.7 becomes -2.
     */
    public int getBooknowCommission() {
        return (int) booknowCommission;
    }

    /**
     * Takes a boxed Float that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setBooknowCommission(Float booknowCommission) {
        this.booknowCommission = booknowCommission;
    }

    public float getGatewayPercent() {
        return gatewayPercent;
    }

    public void setGatewayPercent(float gatewayPercent) {
        this.gatewayPercent = gatewayPercent;
    }

    public float getGatewayAmount() {
        return gatewayAmount;
    }

    public void setGatewayAmount(float gatewayAmount) {
        this.gatewayAmount = gatewayAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, or null when the response had no "data".
     */
    public List<Service> getData() {
        return data;
    }

    public void setData(List<Service> data) {
        this.data = data;
    }

}
