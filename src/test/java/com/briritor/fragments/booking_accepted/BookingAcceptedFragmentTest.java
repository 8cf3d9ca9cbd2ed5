/*
 * Robolectric tests of the instant Book Now flow, run up to the screen where a stylist has
 * accepted, and of what that screen allows: paying with points, promo codes, the phone-state
 * permission request, a declined card and cancelling. The @Before method gives the device a
 * location fix. acceptedBooking() then drives the dashboard until BookingAcceptedFragment is on
 * top and keeps the dashboard in a field, so the points test can hand it activity results. The
 * other helpers read the accepted booking from the fragment's arguments, fetch its server copy,
 * and read or press the latest alert dialog.
 */
package com.briritor.fragments.booking_accepted;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.services.Data;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.location_picker.LocationPickerFragmentTest;
import com.briritor.fragments.loyalty_program.LoyaltyFragment;
import com.briritor.fragments.mybookings.MyBookingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accepted booking: stylist, services and amounts, promo, card and points payment, thanks, cancel. */
@Config(shadows = LocationPickerFragmentTest.DeviceGeocoder.class)
public class BookingAcceptedFragmentTest extends AppTestSupport {

    /**
     * Set by acceptedBooking(); null before it runs. It receives the details activity's results by
     * hand.
     */
    private DashboardActivity dashboard;

    @Before
    public void deviceInDowntownDubai() {
        Application app = RuntimeEnvironment.getApplication();
        // Without location permissions and an enabled network provider, the last-known fix below
        // would not reach the app, and txt_get_location would stay empty.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(25.1972);
        fix.setLongitude(55.2744);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Home screen: the service in the given row, Book Now, device location named "Home", until a stylist accepts. */
    private DetailsActivity acceptedBooking(int row) throws Exception {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.list_services);
        // The wait needs more children than the row index, so that getChildAt(row) is not null.
        waitFor(() -> list.getChildCount() > row);
        idle(500);
        list.getChildAt(row).findViewById(R.id.btn_add_service).performClick();
        idle(500);
        tap(dashboard, "Book Now");
        DetailsActivity details = follow(dashboard);
        // Non-empty location text shows that the device fix has been turned into an address.
        waitFor(() -> ((TextView) details.findViewById(R.id.txt_get_location)).getText().length() > 0);
        ((EditText) details.findViewById(R.id.edt_adress_name)).setText("Home");
        // Lookups are counted before the tap, so only a new successful lookup ends the wait, which
        // proves that the search reached the server.
        long lookups = lookups();
        tap(details, "Find a Stylist");
        waitFor(() -> lookups() > lookups);
        // Thirty seconds of scheduled work is let run before the accepted screen is awaited.
        idle(30000);
        waitFor(() -> topFragment(details, R.id.container) instanceof BookingAcceptedFragment);
        // The extra idle lets the accepted screen load its amounts and raise its dialogs.
        idle(3500);
        return details;
    }

    private static long lookups() {
        // Only lines with a 200 status count, so failed lookups do not end the wait in
        // acceptedBooking().
        return backend.log().stream().filter(l -> l.startsWith("POST /instant_lookup 200")).count();
    }

    private static Data accepted(DetailsActivity details) {
        // The booking is read from the "book_now" parcel in the accepted fragment's arguments.
        return topFragment(details, R.id.container).getArguments().getParcelable("book_now");
    }

    private static MyBookingData held(String id) throws Exception {
        // The server's current copy is compared, not the parcel, so payment and cancellation show
        // up here.
        return api().getBookingDetail(token(), new BookingDetailRequest(id, 3)).execute().body().getData();
    }

    private static boolean shows(DetailsActivity details, String text) {
        // The match is exact against every text in the window, dialogs excluded.
        return shownTexts(details.getWindow().getDecorView()).contains(text);
    }

    private static String title() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returning "" instead of null lets waitFor conditions call equals without a null check.
        return alert == null ? "" : String.valueOf(shadowOf(alert).getTitle());
    }

    private static void press(int button) {
        // getLatestAlertDialog() returns null when no alert has been shown, so calling this with
        // no alert fails with a NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(500);
    }

    @Test
    public void enoughPointsPayTheBookingAndTheThanksScreenLeadsToLoyaltyOrMyBookings() throws Exception {
        signedInDemoCustomer();
        int points = api().getLoyaltyPoints(token()).execute().body().getLoyaltyPoints();
        DetailsActivity details = acceptedBooking(1);
        Data booking = accepted(details);
        // The total appearing marks that the amounts have loaded before they are checked.
        waitFor(() -> shows(details, "AED 90"));
        String stylist = booking.getStylistId().getFirstName() + " " + booking.getStylistId().getLastName();
        assertTrue(shows(details, stylist));
        assertTrue(shows(details, "Beard trim (30 min) x1: ") && shows(details, "AED 60") && shows(details, "AED 20"));

        // For the demo customer the loyalty-program alert comes up on its own; its positive button
        // spends the points.
        waitFor(() -> details.getString(R.string.loyalty_program).equals(title()));
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> topFragment(details, R.id.container) instanceof ThanksForBookingFragment);
        // 1 after paying with points, compared with 0 after the declined card in the other test.
        assertEquals(1, held(booking.getId()).getPaymentStatus());
        assertEquals(points - 80, api().getLoyaltyPoints(token()).execute().body().getLoyaltyPoints());

        tap(details, "View Points");
        // View Points finishes with 190; receiveResult delivers that result to the dashboard by
        // hand, which then shows the loyalty screen.
        assertEquals(190, shadowOf(details).getResultCode());
        shadowOf(dashboard).receiveResult(details.getIntent(), 190, null);
        idle(500);
        assertTrue(topFragment(dashboard, R.id.container) instanceof LoyaltyFragment);
        tap(details, "My Bookings");
        // Whatever result code My Bookings set is passed on unchanged, and the dashboard turns it
        // into the bookings list.
        shadowOf(dashboard).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), null);
        idle(500);
        assertTrue(topFragment(dashboard, R.id.container) instanceof MyBookingsFragment);
    }

    @Test
    public void promoAppliesOrIsRefusedCardIsDeclinedByTheStandInAndCancellingReleasesTheStylist() throws Exception {
        signedInUser();
        DetailsActivity details = acceptedBooking(0);
        // The total for the first row's service, before any promo.
        waitFor(() -> shows(details, "AED 158"));
        EditText promo = details.findViewById(R.id.ed_promo_code);

        promo.setText("NOPE");
        tap(details, "APPLY");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid promo code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // A refused code leaves both the total and the APPLY button unchanged.
        assertTrue(shows(details, "AED 158") && shows(details, "APPLY"));

        promo.setText("WELCOME10");
        tap(details, "APPLY");
        // The valid code takes 14 off, 158 to 144.
        waitFor(() -> shows(details, "AED 144") && shows(details, "CANCEL"));
        tap(details, "Redeem Points");
        // The refusal text comes from the redeem_loyality_text resource, not from the server.
        assertEquals(details.getString(R.string.redeem_loyality_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        tap(details, "CANCEL");
        waitFor(() -> shows(details, "AED 158") && shows(details, "APPLY"));
        // This new user's points don't cover the services: asked for, the server says so.
        tap(details, "Redeem Points");
        // The exact server message is awaited, since the check runs only after a round trip.
        waitFor(() -> "You do not have enough loyalty points".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        press(AlertDialog.BUTTON_POSITIVE);

        // Without the permission, the first tap only asks for it; the grant is then fed to the
        // activity callback, as the system would.
        tap(details, "Pay and Confirm");
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shows(details, "Payment declined: no payment gateway is available"));
        // Status 0: the decline left the booking unpaid.
        assertEquals(0, held(accepted(details).getId()).getPaymentStatus());

        tap(details, "Cancel");
        // The cancel-reason dialog is a plain Dialog, so ShadowDialog finds it where
        // ShadowAlertDialog would not.
        android.app.Dialog reason = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edit_text_cancel_reason)).setText("Changed my mind");
        reason.findViewById(R.id.button_submit).performClick();
        waitFor(details::isFinishing);
        // Status 2 is the cancelled state here, the same value the My bookings tests check after
        // cancelling.
        assertEquals(2, held(accepted(details).getId()).getStatus());
    }
}
