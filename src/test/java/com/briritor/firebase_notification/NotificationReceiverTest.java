/*
 * Sends c2dm RECEIVE intents as ordered broadcasts through the application context and checks what
 * the app does with them. It watches the EventBus events the test records as a subscriber, the
 * bell and the stored notification_count, and the notifications posted to NotificationManager
 * together with the intents their taps start. It also checks which screens those intents open. A
 * priority-0 receiver counts deliveries that reach it, and stays at zero where checked. Booking
 * ids come from a real server call where screens must load them, and are literal strings
 * otherwise. Activities opened here are torn down after each test.
 */
package com.briritor.firebase_notification;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.activities.MenuActivity;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;
import com.briritor.fragments.booking_accepted.BookingCompleted;
import com.briritor.fragments.notification.NotificationFragment;
import com.briritor.fragments.ratestylish.RateStylishFragment;
import com.briritor.pojo.BookingAccepted;
import com.briritor.pojo.BookingPushNotification;
import com.briritor.pojo.Refresh;
import com.briritor.pojo.mybookingsummary.InfoPushNotification;
import com.briritor.singleton.Data;
import com.briritor.utilities.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes delivered as Android delivers them (an ordered c2dm broadcast). */
public class NotificationReceiverTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every event received, in posting order; tests check both the count and the position of each
     * type.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Ids of MyBookingData posted on the bus, one per booking-details load the screen reports.
     */
    private final List<String> detailsShown = new ArrayList<>();
    /**
     * Controllers from open, and from one direct build, destroyed in close.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Counts c2dm broadcasts that reached the priority-0 receiver registered in listen.
     */
    private int lowerPriorityDeliveries;

    /**
     * EventBus picks the method by the posted event's type; these only record what arrived.
     */
    @Subscribe public void on(Refresh e) { events.add(e); }
    @Subscribe public void on(InfoPushNotification e) { events.add(e); }
    @Subscribe public void on(BookingPushNotification e) { events.add(e); }
    @Subscribe public void on(BookingAccepted e) { events.add(e); }
    @Subscribe public void on(BookingCompleted e) { events.add(e); }
    @Subscribe public void on(MyBookingData shown) { detailsShown.add(shown.getId()); }

    @Before
    public void listen() {
        // Registration is what makes the @Subscribe methods receive anything; the extra receiver
        // sits at priority 0 in the same ordered broadcast the app receives.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("com.google.android.c2dm.intent.RECEIVE");
        filter.setPriority(0);
        context.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { lowerPriorityDeliveries++; }
        }, filter);
    }

    @After
    public void close() {
        // EventBus.getDefault() outlives the test, so without unregister this instance would keep
        // collecting events in later tests.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void bookingPushCountsShowsOpensTheBookingAndRefreshesItOnce() throws Exception {
        // A real booking on the backend, so the details screen can load it.
        String bookingId = paidBooking(signedInToken());
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        TextView bell = dashboard.findViewById(R.id.textView_notificationCount);
        waitFor(() -> bell.getVisibility() == View.VISIBLE);
        // The count shown before any push, so the check does not depend on how many notifications
        // the user starts with.
        int before = Integer.parseInt(bell.getText().toString());

        // Type 221 must raise the bell by one and store the same number. It must post Refresh then
        // BookingPushNotification, not reach the priority-0 receiver, and post one notification
        // whose text is the push body.
        deliver(push("221", bookingId, "1"));
        assertEquals(String.valueOf(before + 1), bell.getText().toString());
        assertEquals(before + 1, Utils.getInstance().getValue("notification_count", 0, context));
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof Refresh && events.get(1) instanceof BookingPushNotification);
        assertEquals(0, lowerPriorityDeliveries);
        Notification shown = onlyNotification();
        assertEquals("Your stylist is on the way", shown.extras.getString(Notification.EXTRA_TEXT));

        // The tap opens the details screen with fragment 12 and fromfragment 1; fromfragment
        // equals the push's booking_type here and in the rating case below.
        Intent tap = tapped(shown);
        assertEquals(12, tap.getIntExtra("fragment", 0));
        assertEquals(1, tap.getIntExtra("fromfragment", 0));
        DetailsActivity details = open(DetailsActivity.class, tap);
        // Waits for the stylist's name to appear, by which time exactly one details load for the
        // booking must have been posted.
        waitFor(() -> shownTexts(details.getWindow().getDecorView()).contains("Sara Haddad"));
        assertEquals(List.of(bookingId), detailsShown);

        // A 223 push for the open booking must reload its details exactly once; the idle after the
        // first reload gives a second one time to show.
        deliver(push("223", bookingId, "1"));
        waitFor(() -> detailsShown.size() > 1);
        idle(1000);
        assertEquals(List.of(bookingId, bookingId), detailsShown);
    }

    @Test
    public void eachPushTypeOpensItsOwnScreen() throws Exception {
        String bookingId = paidBooking(signedInToken());

        // Type 101 posts InfoPushNotification as the second event, and its tap opens MenuActivity
        // with NotificationFragment, whose list shows the confirmation.
        deliver(push("101", bookingId, "1"));
        assertTrue(events.get(1) instanceof InfoPushNotification);
        Intent list = tapped(onlyNotification());
        assertEquals(MenuActivity.class.getName(), list.getComponent().getClassName());
        MenuActivity menu = open(MenuActivity.class, list);
        assertTrue(topFragment(menu, R.id.container) instanceof NotificationFragment);
        waitFor(() -> shownTexts(menu.getWindow().getDecorView()).toString().contains("is confirmed"));

        events.clear();
        // Type 220 posts three events, the second a BookingAccepted carrying the booking id; its
        // notification opens fragment 18.
        deliver(push("220", bookingId, "1"));
        assertEquals(bookingId, ((BookingAccepted) events.get(1)).getBookingId());
        assertEquals(3, events.size());
        Intent accepted = tapped(newestNotification());
        assertEquals(18, accepted.getIntExtra("fragment", 0));
        // Back asks why to cancel only once the booking has loaded.
        idle(1000);
        // Built at once, before the booking's details have loaded, to check Back at that moment.
        ActivityController<DetailsActivity> early = Robolectric.buildActivity(DetailsActivity.class, accepted).setup();
        opened.add(early);
        // Captured before Back, so the same instance afterwards means Back showed no dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        early.get().onBackPressed();
        assertSame(shown, ShadowDialog.getLatestDialog());
        // The fragment's mLookupResponse, read by reflection, turns non-null once the booking has
        // loaded.
        waitFor(() -> ReflectionHelpers.getField(topFragment(early.get(), R.id.container), "mLookupResponse") != null);
        idle(1000);
        early.get().onBackPressed();
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        // Opened from the same intent once more, the screen shows BookingAcceptedFragment.
        assertTrue(topFragment(open(DetailsActivity.class, accepted), R.id.container) instanceof BookingAcceptedFragment);

        DashboardActivity dashboard = open(DashboardActivity.class, null);
        // With the dashboard in front, a 224 push with booking_type 2 makes it start the rating
        // screen itself. That intent has fragment 14, parcel_key set to the push's stylist_id, and
        // booking_id set to the booking.
        deliver(push("224", bookingId, "2"));
        Intent rating = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(14, rating.getIntExtra("fragment", 0));
        assertEquals("5c4a00000000000000000001", rating.getStringExtra("parcel_key"));
        assertEquals(bookingId, rating.getStringExtra("booking_id"));
        assertTrue(topFragment(open(DetailsActivity.class, rating), R.id.container) instanceof RateStylishFragment);
        assertEquals(2, tapped(newestNotification()).getIntExtra("fromfragment", 0));
    }

    @Test
    public void eachBookingPushOpensItsOwnBookingAndOneWithoutItsTypeIsDropped() throws Exception {
        // Literal ids need no server booking; only the notifications' intents are checked.
        signedInToken();
        deliver(push("221", "first", "1"));
        deliver(push("221", "second", "1"));
        List<String> bookings = new ArrayList<>();
        // Two pushes of the same type for different bookings must leave two notifications, each
        // opening its own booking through parcel_key, in any order.
        for (Notification n : notifications()) bookings.add(tapped(n).getStringExtra("parcel_key"));
        assertTrue(bookings.toString(), bookings.containsAll(List.of("first", "second")));

        Intent untyped = push("221", "third", "1");
        // Without booking_type the push posts no notification, so the count stays at two.
        untyped.removeExtra("booking_type");
        deliver(untyped);
        assertEquals(2, notifications().size());
    }

    @Test
    public void pushesForNobodyOrForAnotherUserTypeShowNothing() throws Exception {
        // With no profile stored the push is ignored entirely: not even Refresh is posted.
        Data.getInstance().setProfileData(null);
        deliver(push("221", "x", "1"));
        assertEquals(0, events.size());
        assertEquals(0, lowerPriorityDeliveries);

        signedInToken();
        Intent stylistPush = push("221", "x", "1");
        // user_type 2 instead of the default 3 posts only Refresh, with no count and no
        // notification.
        stylistPush.putExtra("user_type", "2");
        deliver(stylistPush);
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof Refresh);
        assertEquals(0, Utils.getInstance().getValue("notification_count", 0, context));
        assertEquals(0, notifications().size());
        assertEquals(0, lowerPriorityDeliveries);
    }

    private void deliver(Intent push) {
        // Ordered, with no receiver permission required; the idle lets the receiver and the work
        // it posts run.
        context.sendOrderedBroadcast(push, null);
        idle(500);
    }

    private static Intent push(String type, String bookingId, String bookingType) {
        // All extras are strings. user_type defaults to 3, and stylist_id is the value the rating
        // intent carries as parcel_key.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("title", "Booking update");
        intent.putExtra("body", "Your stylist is on the way");
        intent.putExtra("user_type", "3");
        intent.putExtra("type", type);
        intent.putExtra("booking_id", bookingId);
        intent.putExtra("stylist_id", "5c4a00000000000000000001");
        intent.putExtra("booking_type", bookingType);
        return intent;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification onlyNotification() {
        assertEquals(1, notifications().size());
        return notifications().get(0);
    }

    private Notification newestNotification() {
        Notification newest = null;
        // Keeps the largest when; with >=, a later entry in the list wins a tie.
        for (Notification n : notifications()) if (newest == null || n.when >= newest.when) newest = n;
        return newest;
    }

    /** The activity a tap on the notification opens (the last of its task stack). */
    private static Intent tapped(Notification notification) {
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is kept for close, and idle lets
        // start-up work run before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle(500);
        return controller.get();
    }

    private String signedInToken() throws Exception {
        signedInUser();
        return token();
    }

    /** A booking paid by card, made through the server's own endpoint; returns its id. */
    private static String paidBooking(String token) throws Exception {
        // The microsecond clock spreads start times so repeated runs seldom ask for the same slot:
        // month 1 + n % 12, day 1 + (n / 12) % 28, hour 8 + (n / 400) % 12. For n = 1000 that
        // gives "2031-05-28 10:00". Days stop at 28, so every month is valid.
        long n = System.nanoTime() / 1000;
        String start = String.format("2031-%02d-%02d %02d:00", 1 + n % 12, 1 + n / 12 % 28, 8 + n / 400 % 12);
        call(token, "save_booking_later", "{\"stylist_id\":\"5c4a00000000000000000001\","
                + "\"services\":[{\"_id\":\"5c1a00000000000000000001\",\"quantity\":1}],\"service_start_date\":\""
                + start + "\",\"time_zone\":\"Asia/Dubai\",\"address\":\"Tower 1\"}");
        // Lists the customer's type 1 bookings and returns the first _id in the raw JSON; if none
        // is found, the assertion message is the whole body.
        String list = call(token, "customer_bookings", "{\"type\":1,\"page\":1}");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"_id\":\"([0-9a-f]+)\"").matcher(list);
        assertTrue(list, id.find());
        return id.group(1);
    }

    /**
     * Posts JSON to BASE_URL plus path with the token header and returns the body text; the HTTP
     * status is not checked.
     */
    private static String call(String token, String path, String json) throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.BASE_URL);
        Request request = new Request.Builder().url(base + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
