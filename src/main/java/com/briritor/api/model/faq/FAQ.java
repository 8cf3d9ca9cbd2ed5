/*
 * Gson fills heading and description by reflection; both are read-only and stay null when the
 * reply omits them.
 */
package com.briritor.api.model.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question and its answer.
 */
public class FAQ {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("description")
    @Expose
    private String description;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }
}
