/*
 * Bundles stylist, sublocation and location IDs into one request body, serialised by Gson under
 * snake_case keys.
 */
package com.briritor.api.model.book_later;

import com.google.gson.annotations.SerializedName;

public class StylistAvailabilityRequest {

    @SerializedName("stylist_id")
    private String stylistId;
    @SerializedName("sublocation_id")
    private String sublocationId;
    @SerializedName("location_id")
    private String locationId;

    /**
     * Takes all three IDs in one call. Nothing checks them, so a null passes straight into its
     * field, and each setter can replace one value afterwards.
     */
    public StylistAvailabilityRequest(String stylistId, String sublocationId, String locationId) {
        this.stylistId = stylistId;
        this.sublocationId = sublocationId;
        this.locationId = locationId;
    }

    public String getStylistId() {
        return stylistId;
    }

    public void setStylistId(String stylistId) {
        this.stylistId = stylistId;
    }

    public String getSublocationId() {
        return sublocationId;
    }

    public void setSublocationId(String sublocationId) {
        this.sublocationId = sublocationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
