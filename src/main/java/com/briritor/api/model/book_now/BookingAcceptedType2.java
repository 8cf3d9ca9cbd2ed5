/*
 * Both name and cost are text, so the cost is shown as given and no arithmetic is done on it; each
 * stays null until its setter runs.
 */
package com.briritor.api.model.book_now;

/**
 * One service row of the booking-accepted screen.
 */
public class BookingAcceptedType2 {

    private String serviceName;
    private String serviceCost;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }
}
