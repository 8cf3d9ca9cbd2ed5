/*
 * Tests the notifications screen reached from the dashboard bell; fromTheBell() clicks the bell,
 * follows the started MenuActivity and checks its title. The first test creates ten bookings and
 * expects a first page of ten notifications and a second page holding the welcome. Tapping the
 * newest opens DetailsActivity for its booking, while tapping the welcome only finishes the
 * screen. The second test starts from a new user's single notification, deletes it with a long
 * press, checks the server list is empty, and expects pull-to-refresh to show the empty text.
 */
package com.briritor.fragments.notification;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.activities.MenuActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.notification.NotificationItem;
import com.briritor.api.model.services.Service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The notifications list opened from the dashboard bell. */
public class NotificationFragmentTest extends AppTestSupport {

    private MenuActivity fromTheBell() throws Exception {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        home.findViewById(R.id.btn_notifications).performClick();
        MenuActivity menu = follow(home);
        assertEquals("Notifications", ((TextView) menu.findViewById(R.id.txt_title_dashboard)).getText().toString());
        return menu;
    }

    private static RecyclerView list(MenuActivity menu) {
        return menu.findViewById(R.id.recycler_notification_listing);
    }

    /** Ten paid later-bookings through the app's API calls: each brings a confirmation notification. */
    private static void tenBookings() throws Exception {
        com.briritor.api.request.Service api = api();
        Service haircut = api.getServices().execute().body().getData().get(0);
        haircut.setQuantity(1);
        // Starts 60 or more days ahead, offset by nanoTime mod 600, so runs tend to book different
        // days.
        LocalDate day = LocalDate.now().plusDays(60 + (int) (System.nanoTime() % 600));
        // The day advances on every attempt, but made counts only successful bookings, so days
        // that fail are skipped until ten succeed.
        for (int made = 0; made < 10; day = day.plusDays(1)) {
            BookingRequest request = new BookingRequest();
            request.setStylistId("5c4a00000000000000000001");
            request.setServices(Collections.singletonList(haircut));
            request.setAddress("Villa 4, Jumeirah");
            request.setServiceStartDate(day + " 10:00");
            if (api.bookLater(token(), request).execute().isSuccessful()) made++;
        }
    }

    @Test
    public void pagesLoadOnScrollAndATapOpensTheBookingOrGoesBack() throws Exception {
        signedInUser();
        tenBookings();
        // Item 0 of page "1" from the API is the newest notification, the one the first row should
        // show.
        NotificationItem newest = api()
                .getNotificationListing(token(), "1").execute().body().getData().get(0);
        MenuActivity menu = fromTheBell();
        RecyclerView list = list(menu);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling to the end fetches page two: the oldest, the welcome notification.
        list.scrollBy(0, 20000);
        // Page two adds one item, the welcome, which the adapter gives view type 0.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 0);

        list.scrollToPosition(0);
        idle(500);
        // After scrollToPosition(0) and idling, child 0 is the newest row.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(menu).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries fragment 12, the booking id as "parcel_key" and the booking
        // type as "fromfragment", all taken from the newest notification.
        assertEquals(12, details.getIntExtra("fragment", 0));
        assertEquals(newest.getBookingId(), details.getStringExtra("parcel_key"));
        assertEquals(newest.getBookingType(), details.getIntExtra("fromfragment", -1));

        // An information notification (the welcome) only goes back.
        idle(500);
        list.scrollBy(0, 20000);
        idle(500);
        View welcome = withText(list, "Welcome, Test! Book your first stylist today.");
        while (!welcome.isClickable()) welcome = (View) welcome.getParent();
        welcome.performClick();
        // Tapping the welcome must finish the screen and start nothing.
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void longPressDeletesOnTheServerAndRefreshShowsTheEmptyList() throws Exception {
        signedInUser();
        MenuActivity menu = fromTheBell();
        RecyclerView list = list(menu);
        // A new user has one notification before any booking.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        list.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ask = withText(dialog.getWindow().getDecorView(), "Delete this notification");
        while (!ask.isClickable()) ask = (View) ask.getParent();
        ask.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(api().getNotificationListing(token(), "1")
                .execute().body().getData().isEmpty());
        assertNotNull(withText(menu.getWindow().getDecorView(), "Notification deleted"));

        // With none left, pulling to refresh shows the empty text.
        pull(menu.findViewById(R.id.swiperefreshlayout));
        TextView empty = menu.findViewById(R.id.txt_no_notification);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(menu.getString(R.string.no_notification_found), empty.getText().toString());
    }
}
