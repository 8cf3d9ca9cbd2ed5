/*
 * Callback that the adapter's host implements to react when a notification item is tapped.
 */
package com.briritor.fragments.notification;

import com.briritor.api.model.notification.NotificationItem;

public interface OnNotificationClickListener {
    void onNotificationClick(NotificationItem notificationItem);
}
