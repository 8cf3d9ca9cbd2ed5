/*
 * Plain mutable holder with no Gson annotations, so app code fills it through its setters rather
 * than parsing it from JSON. Every value except bookingStatus is a string kept exactly as given,
 * including phone and date, so any formatting must happen before the value is set.
 */
package com.briritor.api.model.mybookingDetails;

/**
 * Header row of the booking detail list: the stylist and the booking's time and place.
 */
public class DataType1 {

    private String profilePicUrl;
    private String userName;
    /**
     * phone is a String here, unlike the long phone of the sign-up request, so no numeric
     * conversion takes place.
     */
    private String phone;
    private String timing;
    private String email;
    private String address;
    private String date;
    private String bookingId;
    /**
     * An int that stays 0 until setBookingStatus runs. This class attaches no meaning to its
     * numbers.
     */
    private int bookingStatus;

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }
}
