/*
 * Wraps a stylist id in a body that Gson writes as {"stylist_id": ...}, with the field name
 * serving as the key.
 */
package com.briritor.api.model.stylist_details;

public class StylistID
{
    private String stylist_id;

    public StylistID(String stylist_id) {
        this.stylist_id = stylist_id;
    }

    public String getStylist_id() {
        return stylist_id;
    }
}
