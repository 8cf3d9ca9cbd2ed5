/*
 * Holds the values of one row of the booking summary list in plain mutable fields. The code that
 * builds the list fills a row through its setters, and the values are read back through the
 * getters. Fields that a row's view type does not use keep their defaults: null for objects, 0 for
 * the ints and false for the flag.
 */
package com.briritor.pojo.mybookingsummary;

import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.services.Service;

import java.util.List;

/**
 * One row of the book-later summary list. The view type picks which fields the row uses: 0 the
 * selected services, 1 one service line, 2 address, date and prices.
 */
public class BookingSummary {

    /**
     * Nothing here checks that the fields set match this value; a row set to 2 with only
     * serviceList filled still returns null from getAddress.
     */
    private int viewType;
    /**
     * setServiceList keeps the caller's list itself rather than a copy, so later changes to that
     * list show up in the row.
     */
    private List<Service> serviceList;
    private String serviceName;
    private Service service;
    private Address address;
    /**
     * Stored as text exactly as given; no format is parsed or enforced here.
     */
    private String date;
    /**
     * Whole numbers only, as are the promo and charge fields below; any fraction has to be settled
     * before it is set.
     */
    private int amount;
    private int promoAmount;
    private int transportationCharges;
    private int processingCharges;
    /**
     * Set separately from promoCode and promoAmount; setting one of them does not change the
     * others.
     */
    private boolean promoCodeapplied;
    private String promoCode;

    /**
     * Leaves every field at its default, so a row gets its values only through the setters.
     */
    public BookingSummary() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<Service> serviceList) {
        this.serviceList = serviceList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPromoAmount(int promoAmount) {
        this.promoAmount = promoAmount;
    }

    public int getTransportationCharges() {
        return transportationCharges;
    }

    public void setTransportationCharges(int transportationCharges) {
        this.transportationCharges = transportationCharges;
    }

    public int getProcessingCharges() {
        return processingCharges;
    }

    public void setProcessingCharges(int processingCharges) {
        this.processingCharges = processingCharges;
    }

    public boolean isPromoCodeapplied() {
        return promoCodeapplied;
    }

    public void setPromoCodeapplied(boolean promoCodeapplied) {
        this.promoCodeapplied = promoCodeapplied;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
