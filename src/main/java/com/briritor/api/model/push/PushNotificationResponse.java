/*
 * Reply shape that Gson fills from JSON, putting "push_notification" into pushNotifications and
 * "message" into message. An absent key leaves 0 or null, and no range is checked on the number.
 */
package com.briritor.api.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotificationResponse {

    @SerializedName("push_notification")
    @Expose
    private int pushNotifications;

    @SerializedName("message")
    @Expose
    private String message;

    public int getPushNotifications() {
        return pushNotifications;
    }

    public void setPushNotifications(int pushNotifications) {
        this.pushNotifications = pushNotifications;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
