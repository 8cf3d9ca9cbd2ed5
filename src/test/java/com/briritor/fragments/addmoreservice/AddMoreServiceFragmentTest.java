/*
 * Creates real bookings through the app's api() calls, then drives the add-service flow in
 * DetailsActivity. The flow picks the second listed service, continues, waits for
 * BookingAcceptedFragment and pays. FortSdk.processor is set to a lambda that records each charged
 * amount and answers with a fort_id. The first test reaches the flow from the dashboard's My
 * Bookings and checks prices, the stylist and the stored payment. The second opens the flow
 * directly for an unpaid booking and checks two refusals: nothing picked, and a booking that is
 * not ongoing.
 */
package com.briritor.fragments.addmoreservice;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.book_now.BookNow;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.services.Data;
import com.briritor.api.request.Service;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.SearchStylistsDialog;
import com.lannotix.fort.android.sdk.base.FortSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Services added to an ongoing booking, accepted by its stylist, then paid as a book-now summary (type 3). */
public class AddMoreServiceFragmentTest extends AppTestSupport {

    /** A haircut booked now through the app's own calls: paid on the Abu Dhabi Corniche, or left unpaid in Downtown Dubai. */
    private static String bookedNow(boolean paid) throws Exception {
        // The first service the server lists is taken as the haircut, with a quantity of 1.
        com.briritor.api.model.services.Service haircut = api().getServices().execute().body().getData().get(0);
        haircut.setQuantity(1);
        // Each pair is longitude first, then latitude.
        ArrayList<Double> at = new ArrayList<>(paid ? Arrays.asList(54.3492, 24.4764) : Arrays.asList(55.2744, 25.1972));
        // The refId returned by findAvailable is the booking id used from here on.
        String id = api().findAvailable(token(), new BookNow(at, paid ? "Corniche, Abu Dhabi" : "Downtown Dubai",
                Utils.getInstance().getTimeOffSet(), "Home", Collections.singletonList(haircut))).execute().body().getRefId();
        // Only the paid case calls bookNow, with no promo code and no loyalty points, and it must
        // succeed.
        if (paid) {
            BookingRequest pay = new BookingRequest();
            pay.setBooking_id(id);
            pay.setPromoCode("");
            pay.setRedeemLoyaltyPoints(0);
            pay.setFort_id("test-fort-id");
            assertTrue(api().bookNow(token(), pay).execute().isSuccessful());
        }
        return id;
    }

    private static MyBookingData held(String id) throws Exception {
        // Reads the booking back from the server to check what was stored.
        return api().getBookingDetail(token(), new BookingDetailRequest(id, 3)).execute().body().getData();
    }

    private static boolean shows(DetailsActivity details, String text) {
        return shownTexts(details.getWindow().getDecorView()).contains(text);
    }

    private static void pickBeardTrim(DetailsActivity details) {
        // Child 1 is the list's second row; callers first wait until more than one row is laid
        // out.
        RecyclerView list = details.findViewById(R.id.list_services);
        list.getChildAt(1).findViewById(R.id.btn_add_service).performClick();
        idle(500);
    }

    @Test
    public void addedServicesAreAcceptedAndPaidWithoutTransport() throws Exception {
        signedInUser();
        String parent = bookedNow(true);
        // The paid parent must be at status 7 before services are added to it.
        assertEquals(7, held(parent).getStatus());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Integer> charged = new ArrayList<>();
        // Records amount as an integer and answers with a fort_id built from merchant_reference;
        // returning true lets the payment go on. A charge of 6300 matches the AED 63 stored below,
        // so amount is in hundredths.
        FortSdk.processor = (request, environment, response) -> {
            charged.add(Integer.parseInt((String) request.get("amount")));
            response.put("fort_id", "fort-" + request.get("merchant_reference"));
            return true;
        };

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        // The menu button opens the drawer with a slide that Robolectric never draws; open it at once.
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle(500);
        tap(dashboard, "My Bookings");
        // Waits until the bookings list shows an Add button.
        waitFor(() -> withText(dashboard.getWindow().getDecorView(), "Add") != null);
        tap(dashboard, "Add");
        DetailsActivity details = follow(dashboard);
        RecyclerView list = details.findViewById(R.id.list_services);
        waitFor(() -> list.getChildCount() > 1);
        idle(500);
        pickBeardTrim(details);
        // Picking the beard trim must bring the pick screen's total to AED 66.
        waitFor(() -> "AED 66".contentEquals(((TextView) details.findViewById(R.id.txt_total_price_now)).getText()));

        tap(details, "Continue");
        waitFor(() -> topFragment(details, R.id.container) instanceof BookingAcceptedFragment);
        idle(600);
        // The accepted summary shows AED 63, with the beard trim line at AED 0.
        waitFor(() -> shows(details, "AED 63"));
        assertTrue(shows(details, "Beard trim (30 min) x1: ") && shows(details, "AED 0"));
        // The book_now argument holds the added booking; its stylist must be the parent's.
        Data added = topFragment(details, R.id.container).getArguments().getParcelable("book_now");
        assertEquals(held(parent).getStylistId().getId(), added.getStylistId().getId());

        tap(details, "Pay and Confirm");
        waitFor(() -> topFragment(details, R.id.container) instanceof ThanksForBookingFragment);
        // Exactly one charge, of 6300.
        assertEquals(Collections.singletonList(6300), charged);
        // The added booking is stored as type 3, paid, with an amount of 63.
        MyBookingData paid = held(added.getId());
        assertEquals(3, paid.getType());
        assertEquals(1, paid.getPaymentStatus());
        assertEquals(63, paid.getAmount());
    }

    @Test
    public void nothingPickedOrABookingNoLongerOngoingIsRefused() throws Exception {
        signedInUser();
        String parent = bookedNow(false);
        // Fragment 13 with the parent id opens the add-service screen directly.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("fragment", 13).putExtra("parcel_key", parent);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, add).setup().get();
        RecyclerView list = details.findViewById(R.id.list_services);
        waitFor(() -> list.getChildCount() > 1);
        idle(500);

        // Continue with nothing picked must show the pick_service alert, which the positive button
        // dismisses.
        tap(details, "Continue");
        assertEquals(details.getString(R.string.pick_service),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);

        pickBeardTrim(details);
        tap(details, "Continue");
        // With a service picked, the server's refusal for an unpaid booking is shown as an alert.
        waitFor(() -> "Services can only be added to an ongoing booking".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // No SearchStylistsDialog may have been opened after the refusal.
        assertNull(details.getSupportFragmentManager().findFragmentByTag(SearchStylistsDialog.class.getSimpleName()));
        // Cancels the parent booking on the backend once the checks are done.
        api().cancelBooking(token(), new com.briritor.api.model.book_now.CancelBooking(2, parent, "test done")).execute();
    }
}
