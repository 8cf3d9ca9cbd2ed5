/*
 * Drives the dashboard's services list with Robolectric, as a guest. Each test reaches the list
 * through guestHome and finds rows with row(), which lays out the RecyclerView first so its rows
 * exist. The tests then click a row's buttons and read the count label, the two total labels, any
 * dialog and the next started activity. The first test covers picking, totals, the details dialog,
 * images and the Schedule redirect to login. The second takes the network away through the shadow
 * ConnectivityManager, pulls to refresh, then restores the network and checks that the refreshed
 * list starts with nothing picked.
 */
package com.briritor.fragments.services;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LoginSignUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home services list with its two totals, as a guest who skipped the tutorial. */
public class ServiceFragmentTest extends AppTestSupport {

    /** Launcher, tutorial, "Skip": the dashboard as a guest sees it, with the services loaded. */
    private DashboardActivity guestHome() throws Exception {
        LoginSignUpActivity tutorial = launched();
        tap(tutorial, "Skip");
        final DashboardActivity home = follow(tutorial);
        // Waits until the adapter reports five items, the list the later row lookups rely on;
        // idle(500) then lets pending UI work finish before any row is read.
        waitFor(() -> list(home).getAdapter().getItemCount() == 5);
        idle(500);
        return home;
    }

    private static RecyclerView list(DashboardActivity home) {
        return home.findViewById(R.id.list_services);
    }

    private static View row(DashboardActivity home, String name) {
        RecyclerView list = list(home);
        // A RecyclerView creates its child views only after measure and layout, so without these
        // calls getChildCount would be zero; a fixed 1080×4000 px box leaves room for rows further
        // down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Layout runs again on every call, so a row looked up after a click shows its rebound
        // values rather than stale ones.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        // Throwing instead of returning null makes a missing row fail right here, not later as a
        // NullPointerException.
        throw new AssertionError("no row " + name);
    }

    private static String text(DashboardActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void guestPicksServicesSeesBothTotalsAndIsSentToLogInButMustPickOne() throws Exception {
        DashboardActivity home = guestHome();
        // With nothing picked, minus stays at 0 and a booking button asks to pick a service.
        row(home, "Haircut").findViewById(R.id.btn_remove_service).performClick();
        idle(600);
        assertEquals("0", ((TextView) row(home, "Haircut").findViewById(R.id.txt_service_count)).getText().toString());
        assertEquals("AED 0", text(home, R.id.txt_total_price_later));
        // With the Haircut count at 0, "Book Now" must show the pick-a-service dialog and start no
        // activity.
        tap(home, "Book Now");
        Dialog pick = ShadowDialog.getLatestDialog();
        assertNotNull(withText(pick.getWindow().getDecorView(), home.getString(R.string.pick_service)));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Dismissed so that the later getLatestDialog calls return the details dialog and not this
        // one.
        pick.dismiss();

        // Haircut is added twice, Beard trim once, then one Haircut is removed, leaving a count of
        // 1 each: 2×120 + 60 − 120 = 180, the figure the next asserts expect. Each idle(600) lets
        // the update settle before row() lays the list out again.
        row(home, "Haircut").findViewById(R.id.btn_add_service).performClick();
        idle(600);
        row(home, "Haircut").findViewById(R.id.btn_add_service).performClick();
        idle(600);
        row(home, "Beard trim").findViewById(R.id.btn_add_service).performClick();
        idle(600);
        row(home, "Haircut").findViewById(R.id.btn_remove_service).performClick();
        idle(600);
        // 120 + 60 = 180 later; with the server's 10 % book-now commission 198 now.
        assertEquals("1", ((TextView) row(home, "Haircut").findViewById(R.id.txt_service_count)).getText().toString());
        assertEquals("AED 180", text(home, R.id.txt_total_price_later));
        assertEquals("AED 198", text(home, R.id.txt_total_price_now));

        // "Details" tells what the service is.
        assertEquals("Details", ((TextView) row(home, "Haircut").findViewById(R.id.textView_desc)).getText().toString());
        // A tap on the "Details" label opens a dialog with the service's description.
        row(home, "Haircut").findViewById(R.id.textView_desc).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertNotNull(withText(details.getWindow().getDecorView(), "Wash, cut and style by a professional stylist"));
        details.dismiss();

        // The images come from the server's image folder.
        waitFor(() -> ((ImageView) row(home, "Haircut").findViewById(R.id.img_icon)).getDrawable() != null);

        tap(home, "Schedule");
        // As a guest, Schedule starts LoginSignUpActivity, and the mask test shows
        // FLAG_ACTIVITY_REORDER_TO_FRONT is among the intent's flags.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void offlineThePullShowsNoInternetAndBookingWaitsForAFreshPick() throws Exception {
        DashboardActivity home = guestHome();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same NetworkInfo can be put back before Refresh.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Haircut is picked while still online, so the test can show that the refresh drops this
        // pick.
        row(home, "Haircut").findViewById(R.id.btn_add_service).performClick();
        // A null active network makes getActiveNetworkInfo return null, as the app sees with no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        pull(home.findViewById(R.id.swiperefreshlayout));
        idle(500);
        // Refreshing offline empties the adapter to zero items and shows the no-internet message.
        assertEquals(0, list(home).getAdapter().getItemCount());
        assertNotNull(withText(home.getWindow().getDecorView(), home.getString(R.string.no_internet_message)));
        // The latest dialog is kept so an unchanged reference after "Book Now" proves no new
        // dialog opened and no activity started.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(home, "Book Now");
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, Refresh loads the five services again and the message is gone;
        // the now-total of AED 0 shows the earlier pick was not kept.
        tap(home, "Refresh");
        waitFor(() -> list(home).getAdapter().getItemCount() == 5);
        assertNull(withText(home.getWindow().getDecorView(), home.getString(R.string.no_internet_message)));
        assertEquals("AED 0", text(home, R.id.txt_total_price_now));
        // The fresh list has nothing picked, so booking asks to pick a service again.
        tap(home, "Book Now");
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.pick_service)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A pull on the list: what the swipe layout hands to its listener. */}
