/*
 * Has no Gson annotations: the screen fills it through setters, and the getters hand back exactly
 * what was set, or null and 0 for anything never set.
 */
package com.briritor.api.model.book_now;

/**
 * Stylist header row of the booking-accepted screen.
 */
public class BookingAcceptedType1 {

    private String profilePic;
    private String distanceAway;
    /**
     * The leading underscore gives this pair of accessors the names get_id and set_id.
     */
    private String _id;
    private String userName;
    /**
     * A float so a rating such as 4.5 keeps its half; it is 0 until setAvgRating runs.
     */
    private float avgRating;
    /**
     * Holds all of the stylist's services as a single string rather than a list.
     */
    private String allServices;

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getDistanceAway() {
        return distanceAway;
    }

    public void setDistanceAway(String distanceAway) {
        this.distanceAway = distanceAway;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public String getAllServices() {
        return allServices;
    }

    public void setAllServices(String allServices) {
        this.allServices = allServices;
    }
}
