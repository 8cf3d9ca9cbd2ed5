package com.briritor.pojo.mybookingsummary;

/**
 * EventBus event for an info push (type starting with "1").
 */
public class InfoPushNotification {

    public InfoPushNotification() {
    }
}
