/*
 * Turns incoming push broadcasts into system notifications and in-app EventBus events. onReceive
 * keeps the context in mContext and, only when a stored profile exists, hands a receive action to
 * getNotificationData. getNotificationData reads the payload's extras, picks a target screen and
 * its extras from the type code, wraps them in a PendingIntent through TaskStackBuilder, and
 * passes that to showNotification. The order matters: onReceive must set mContext before
 * getNotificationData runs.
 */
package com.briritor.firebase_notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.activities.MenuActivity;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.fragments.booking_accepted.BookingCompleted;
import com.briritor.pojo.BookingAccepted;
import com.briritor.pojo.BookingPushNotification;
import com.briritor.pojo.Refresh;
import com.briritor.pojo.mybookingsummary.InfoPushNotification;
import com.briritor.singleton.Data;
import com.briritor.utilities.Utils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class NotificationReceiver extends WakefulBroadcastReceiver {
    /**
     * Context of the broadcast now being handled; set at the start of each onReceive and read by
     * getNotificationData.
     */
    private Context mContext;
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Extra keys read from the push payload; MESSAGE maps to the "body" extra.
     */
    private static final String TITLE = "title";
    private static final String USER_TYPE = "user_type";
    private static final String TYPE = "type";
    private static final String BOOKING_ID = "booking_id";
    private static final String STYLIST_ID = "stylist_id";
    private static final String MESSAGE = "body";
    private static final String BOOKING_TYPE = "booking_type";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mContext = context;
            ProfileData profileData = Data.getInstance().getProfileData(context);
            // Without stored profile data the payload is ignored and no Refresh event is posted,
            // but the broadcast is still aborted.
            if (profileData != null) {
                EventBus.getDefault().post(new Refresh());
                String action = intent.getAction();
                switch (action) {
                    case ACTION_RECEIVE:
                        getNotificationData(intent);
                        break;
                }
            }
            // Has an effect only for an ordered broadcast, where it stops lower-priority receivers
            // from getting this payload.
            abortBroadcast();
        } catch (NullPointerException | NumberFormatException e) {
            // Reached when extras are missing or malformed: a null action, user type or type
            // throws NullPointerException, and a non-numeric booking_type throws
            // NumberFormatException. Either one ends handling with no notification, and
            // abortBroadcast is skipped if the throw came first.
            e.printStackTrace();
        }
    }

    private void getNotificationData(Intent intent) {
        //get notification values
        String userType = intent.getStringExtra(USER_TYPE);
        //check user type
        if (userType.equalsIgnoreCase(String.valueOf(3)))
        {
            // Only payloads whose user_type equals "3", ignoring case, get here; all others are
            // dropped without a notification.
            String notificationType = intent.getStringExtra(TYPE);
            // Unread counter kept in Utils storage; it reads as 0 when absent, so the first
            // notification stores 1.
            int count = Utils.getInstance().getValue("notification_count",0,mContext);
            Utils.getInstance().saveValue("notification_count",count+1,mContext);
            //if info, open menu activity
            if (notificationType.startsWith("1"))
            {
                //create data
                Intent notificationIntent = new Intent(mContext, MenuActivity.class);
                // Type codes starting with "1", for example "101", are info messages that open
                // MenuActivity on fragment 17.
                notificationIntent.putExtra("fragment", 17);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
                stackBuilder.addParentStack(MenuActivity.class);
                stackBuilder.addNextIntent(notificationIntent);
                // The fixed request code 0 with FLAG_UPDATE_CURRENT makes all info notifications
                // share one PendingIntent, whose extras are refreshed each time.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                //create notification
                showNotification(mContext,intent.getStringExtra(TITLE),intent.getStringExtra(MESSAGE),resultPendingIntent);
                //update fragment
                EventBus.getDefault().post(new InfoPushNotification());
            } else {

                // Any other type code is a booking event, and the booking id goes to
                // DetailsActivity as "parcel_key".
                String bookingId = intent.getStringExtra(BOOKING_ID);
                Intent notificationIntent = new Intent(mContext, DetailsActivity.class);
                //if booking accepted
                if (notificationType.equalsIgnoreCase("220"))
                {
                    // Type "220" opens fragment 18 and posts BookingAccepted; booking_type is not
                    // parsed on this path.
                    notificationIntent.putExtra("fragment",18);
                    notificationIntent.putExtra("parcel_key",bookingId);
                    EventBus.getDefault().post(new BookingAccepted(bookingId));
                } else {
                    //if booking completed
                    if (notificationType.equalsIgnoreCase("224"))
                    {
                        // Type "224" also posts BookingCompleted with the stylist id, then gets
                        // the same fragment 12 setup as the other booking types.
                        String stylist_id = intent.getStringExtra(STYLIST_ID);
                        EventBus.getDefault().post(new BookingCompleted(bookingId,stylist_id));
                    }
                    notificationIntent.putExtra("fragment",12);
                    notificationIntent.putExtra("parcel_key",bookingId);
                    // booking_type must be a decimal integer string; for example "2" gives
                    // fromfragment 2. Any other value makes parseInt throw, and the handler in
                    // onReceive ends handling.
                    notificationIntent.putExtra("fromfragment",Integer.parseInt(intent.getStringExtra(BOOKING_TYPE)));
                }

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
                stackBuilder.addParentStack(DetailsActivity.class);
                stackBuilder.addNextIntent(notificationIntent);
                // A request code taken from the current time and truncated to int gives each
                // booking notification its own PendingIntent. FLAG_UPDATE_CURRENT therefore does
                // not overwrite an earlier notification's booking id.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
                //create notification
                showNotification(mContext,intent.getStringExtra(TITLE),intent.getStringExtra(MESSAGE),resultPendingIntent);
                // Posted for every booking type, after the type-specific event.
                EventBus.getDefault().post(new BookingPushNotification(bookingId));
            }
        }
    }

    /**
     * Builds a high-priority, auto-cancelling notification with the default sound, vibration and
     * lights; the body appears both as content text and as expanded big text.
     */
    private void showNotification(Context context, String title, String messageBody, PendingIntent contentIntent) {
        Date date = new Date();
        long time = date.getTime();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentText(messageBody)
                .setWhen(time)
                .setAutoCancel(true)
                .setCategory("msg")
                .setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The timestamp, cast to int, serves as the notification id, so a new notification is
        // normally added instead of replacing an earlier one.
        notificationManager.notify((int)time, builder.build());
    }
}
