/*
 * Keeps one process-wide instance whose fields carry the chosen services, time, address, price
 * figures and profile from one screen to the next. A screen sets a value and a later screen reads
 * it back. Nothing here clears the values, so they stay until they are overwritten or the process
 * ends. Only the profile is filled lazily, from preferences, on its first read.
 */
package com.briritor.singleton;

import android.content.Context;
import android.text.TextUtils;

import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.services.Service;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.utilities.Utils;
import com.google.gson.Gson;

import java.util.List;

/**
 * In-memory session and booking-flow values shared between screens. Only the profile survives a
 * new process: it falls back to the copy Utils.saveUserDataToLocal stored.
 */
public class Data {

    /**
     * Created when the class is initialised, so getInstance never returns null and needs no lock.
     */
    private static final Data ourInstance = new Data();

    /**
     * Null until setProfileData or the first successful getProfileData; Utils.logout puts it back
     * to null.
     */
    private ProfileData mProfileData;
    /**
     * Written by setSelectedServices and read by getmSelectedServices: one field for both names.
     */
    private List<Service> mSelectedServices;
    private String mSelectedTime;
    private Address mSelectedAddress;
    private int mFinalTotalPrice;
    private int mFinalTotalPriceNow;
    private float mLannoTixPercentage;
    private float mBookingCommission;
    private float mTransportationFee;

    public static Data getInstance() {
        return ourInstance;
    }

    private Data() {
    }

    /**
     * Returns null when no profile is held or stored (a guest).
     */
    public ProfileData getProfileData(Context context) {
        // Preferences are read only while the cache is empty. Once a profile is loaded, later
        // preference writes are not seen here until setProfileData replaces it.
        if (mProfileData == null) {
            String json = Utils.getInstance().getValue(Utils.PROFILE_DATA, "", context);
            // When nothing is stored the field stays null, so every later call reads preferences
            // again.
            if (!TextUtils.isEmpty(json)) {
                // Rebuilds the profile from the Gson JSON that saveUserDataToLocal wrote; Gson
                // throws here if the stored text is not valid JSON.
                mProfileData = new Gson().fromJson(json, ProfileData.class);
            }
        }
        return mProfileData;
    }

    public void setProfileData(ProfileData profileData) {
        mProfileData = profileData;
    }

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it afterwards
     * show through getmSelectedServices.
     */
    public void setSelectedServices(List<Service> selectedServices) {
        mSelectedServices = selectedServices;
    }

    public List<Service> getmSelectedServices() {
        return mSelectedServices;
    }

    /**
     * Local wall time, "yyyy-MM-dd HH:mm".
     */
    public void setSelectedTime(String selectedTime) {
        mSelectedTime = selectedTime;
    }

    public String getSelectedTime() {
        return mSelectedTime;
    }

    public void setmSelectedAddress(Address selectedAddress) {
        mSelectedAddress = selectedAddress;
    }

    public Address getmSelectedAddress() {
        return mSelectedAddress;
    }

    /**
     * Whole-number total; setFinalTotalPriceNow writes a separate field, so setting one leaves the
     * other unchanged.
     */
    public void setFinalTotalPrice(int finalTotalPrice) {
        mFinalTotalPrice = finalTotalPrice;
    }

    public void setFinalTotalPriceNow(int finalTotalPriceNow) {
        mFinalTotalPriceNow = finalTotalPriceNow;
    }

    public void setLannoTixPercentage(float lannoTixPercentage) {
        mLannoTixPercentage = lannoTixPercentage;
    }

    public void setBookingCommission(float bookingCommission) {
        mBookingCommission = bookingCommission;
    }

    public void setmTransportationFee(float transportationFee) {
        mTransportationFee = transportationFee;
    }
}
