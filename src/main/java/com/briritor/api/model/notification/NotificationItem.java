package com.briritor.api.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification. type starting with "1" is information only; booking_type is the bookings tab
 * the booking belongs to. viewType is local: 0 a data row, 1 the loading row.
 */
public class NotificationItem {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("booking_type")
    @Expose
    private int bookingType;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("user_detail")
    @Expose
    private UserDetail userDetail;

    private transient int viewType;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getBookingId() {
        return bookingId;
    }

    public int getBookingType() {
        return bookingType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The user the notification shows a picture of.
     */
    public static class UserDetail {

        @SerializedName("profile_pic")
        @Expose
        private String profilePic;

        public String getProfilePic() {
            return profilePic;
        }
    }
}
