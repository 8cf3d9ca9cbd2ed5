/*
 * Request body for the favourite_stylist POST in Service, written by Gson under the keys
 * stylist_id and type. Without @Expose, these fields are dropped if Gson is set to keep only
 * exposed fields.
 */
package com.briritor.api.model.stylists;

import com.google.gson.annotations.SerializedName;

public class FavouriteRequest
{
    @SerializedName("stylist_id")
    private String stylistId;
    /**
     * Sent as a raw int; nothing in this class limits its values.
     */
    @SerializedName("type")
    private int type;

    public FavouriteRequest(String stylistId, int type) {
        this.stylistId = stylistId;
        this.type = type;
    }

    public void setStylistId(String stylistId) {
        this.stylistId = stylistId;
    }

    public String getStylistId() {
        return stylistId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
