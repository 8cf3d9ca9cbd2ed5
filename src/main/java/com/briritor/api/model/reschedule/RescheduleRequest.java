/*
 * Reschedule request that is both sent as JSON through Gson and passed between Android components
 * as a Parcelable. The public constructor sets five fields, so stylist_id comes only through its
 * setter or a parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel is read by position.
 */
package com.briritor.api.model.reschedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briritor.utilities.Utils;

public class RescheduleRequest implements android.os.Parcelable {

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("address")
    private String address;

    @SerializedName("service_start_date")
    private String serviceStartDate;

    @SerializedName("sublocation_id")
    private String sublocationId;

    @SerializedName("location_id")
    private String locationId;

    private String stylist_id;

    /**
     * Set from Utils.getInstance().getTimeOffSet() whenever any constructor runs, including the
     * Parcel one. It is not written to the parcel, so an unparceled copy holds the value returned
     * when it is rebuilt. Gson still writes it under "utcoffset".
     */
    private int utcoffset = Utils.getInstance().getTimeOffSet();

    /**
     * Reads the six strings in exactly the order writeToParcel wrote them; a field added on one
     * side only would shift every later value.
     */
    protected RescheduleRequest(Parcel in) {
        bookingId = in.readString();
        address = in.readString();
        serviceStartDate = in.readString();
        sublocationId = in.readString();
        locationId = in.readString();
        stylist_id = in.readString();
    }

    public static final Creator<RescheduleRequest> CREATOR = new Creator<RescheduleRequest>() {
        @Override
        public RescheduleRequest createFromParcel(Parcel in) {
            return new RescheduleRequest(in);
        }

        @Override
        public RescheduleRequest[] newArray(int size) {
            return new RescheduleRequest[size];
        }
    };

    public RescheduleRequest(String bookingId, String address, String serviceStartDate, String sublocationId, String locationId) {
        this.bookingId = bookingId;
        this.address = address;
        this.serviceStartDate = serviceStartDate;
        this.sublocationId = sublocationId;
        this.locationId = locationId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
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

    public String getStylist_id() {
        return stylist_id;
    }

    public void setStylist_id(String stylist_id) {
        this.stylist_id = stylist_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the six string fields; flags goes unused because no nested Parcelable is
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingId);
        dest.writeString(address);
        dest.writeString(serviceStartDate);
        dest.writeString(sublocationId);
        dest.writeString(locationId);
        dest.writeString(stylist_id);
    }

}
