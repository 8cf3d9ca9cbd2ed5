/*
 * Models a Gson-parsed reply that carries both an unread count and a list of NotificationItem
 * entries. A missing badge_count reads as 0 and a missing data reads as null.
 */
package com.briritor.api.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of notifications/badge and notifications/{page_no}: the unread count and a page of
 * notifications.
 */
public class NotificationResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("badge_count")
    @Expose
    private int badge_count;
    @SerializedName("data")
    @Expose
    private List<NotificationItem> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getBadge_count() {
        return badge_count;
    }

    public List<NotificationItem> getData() {
        return data;
    }
}
