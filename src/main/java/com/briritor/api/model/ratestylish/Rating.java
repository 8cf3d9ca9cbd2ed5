/*
 * Stores rating values that Gson reads from the keys "comment", "average", "experience",
 * "tools_rating" and "stylist_rating". The class computes nothing from them.
 */
package com.briritor.api.model.ratestylish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {

    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * The scores are boxed Float rather than float, so a missing or JSON null key stays null
     * instead of becoming 0; callers must check for null before unboxing.
     */
    @SerializedName("average")
    @Expose
    private Float average;
    @SerializedName("experience")
    @Expose
    private Float experience;
    @SerializedName("tools_rating")
    @Expose
    private Float toolsRating;
    @SerializedName("stylist_rating")
    @Expose
    private Float stylistRating;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns average as received; it is not worked out here from the three other scores.
     */
    public Float getAverage() {
        return average;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public Float getExperience() {
        return experience;
    }

    public void setExperience(Float experience) {
        this.experience = experience;
    }

    public Float getToolsRating() {
        return toolsRating;
    }

    public void setToolsRating(Float toolsRating) {
        this.toolsRating = toolsRating;
    }

    public Float getStylistRating() {
        return stylistRating;
    }

    public void setStylistRating(Float stylistRating) {
        this.stylistRating = stylistRating;
    }

}
