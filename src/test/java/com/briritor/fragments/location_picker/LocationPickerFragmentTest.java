/*
 * Tests booking a service from the services screen with the device's location, which goes through
 * DetailsActivity and the picker fragment on top of its container. Robolectric shadows stand in
 * for the device: DeviceGeocoder maps longitudes to three place names, deviceAt and grantLocation
 * set up the LocationManager and permissions, and PlaceAutocompleteActivity is driven like a real
 * screen. Each test opens the picker through openPicker and then checks the location text, the
 * search dialog found by ripple, the latest alert and the server log counted by logged. The order
 * of calls matters: a log count or alert is captured before an action, then the test idles and
 * waits for it to change.
 */
package com.briritor.fragments.location_picker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.book_now.CancelBooking;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.api.model.services.Data;
import com.briritor.api.request.Service;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;
import com.briritor.utilities.views.SearchStylistsDialog;
import com.google.android.gms.location.LocationSettingsResolutionActivity;
import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book now from the services screen: device location, place search, instant lookup, acceptance. */
@Config(shadows = LocationPickerFragmentTest.DeviceGeocoder.class)
public class LocationPickerFragmentTest extends AppTestSupport {

    /** The device's geocoder: knows Downtown Dubai, Dubai Marina and nothing else (everything else is "Far away"). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Reports a geocoder as present, so code that checks Geocoder.isPresent goes on to use the
         * methods below.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Chooses the name only by longitude, with lat passed through and max ignored: -0.1278
            // is below 50 and gives Far away, 55.1403 is below 55.2 and gives Dubai Marina,
            // 55.2744 gives Downtown Dubai.
            String name = lng < 50 ? "Far away" : lng < 55.2 ? "Dubai Marina, Dubai" : "Downtown Dubai, Dubai";
            return Collections.singletonList(address(name, lat, lng));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // Every name resolves to one Marina address, whose longitude 55.1403 maps back to
            // "Dubai Marina, Dubai" above.
            return Collections.singletonList(address("Dubai Marina, Dubai", 25.0805, 55.1403));
        }

        /**
         * Builds a one-line Address carrying the given coordinates.
         */
        private static Address address(String line, double lat, double lng) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, line);
            a.setLatitude(lat);
            a.setLongitude(lng);
            return a;
        }
    }

    /**
     * Turns location on with the network provider enabled and stores a fix at the given
     * coordinates, stamped with the current time, as that provider's last known location.
     */
    private static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /**
     * Grants both fine and coarse location to the application; a test that skips this before
     * openPicker sees the permission request instead.
     */
    private static void grantLocation() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A signed-in user picks a haircut on the home screen and taps Book Now. */
    private DetailsActivity openPicker() throws Exception {
        signedInUser();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.list_services);
        // The services list loads asynchronously, so the test waits for its first row before
        // tapping the + and Book Now buttons.
        waitFor(() -> list.getChildCount() > 0);
        idle(500);
        tap(dashboard, "+");
        tap(dashboard, "Book Now");
        // Returns the DetailsActivity that Book Now started.
        return follow(dashboard);
    }

    private static TextView location(DetailsActivity details) {
        return details.findViewById(R.id.txt_get_location);
    }

    private static void search(DetailsActivity details, String name) {
        ((EditText) details.findViewById(R.id.edt_adress_name)).setText(name);
        tap(details, "Find a Stylist");
    }

    private static DialogFragment ripple(DetailsActivity details) {
        // Finds the search dialog by the SearchStylistsDialog class's simple name used as the
        // fragment tag; null once it has been removed.
        return (DialogFragment) details.getSupportFragmentManager().findFragmentByTag(SearchStylistsDialog.class.getSimpleName());
    }

    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title() {
        // Gives an empty string while no alert exists, so waitFor conditions can compare titles
        // without a null check.
        return alert() == null ? "" : String.valueOf(shadowOf(alert()).getTitle());
    }

    private static Response<MyBookingDetailResponse> booking(String id) throws Exception {
        // Reads a booking back from the server with the stored token; the tests use its body or
        // HTTP status.
        return api().getBookingDetail(token(), new BookingDetailRequest(id, 3)).execute();
    }

    private static long logged(String start) {
        // Counts the server log lines that start with the given text; tests capture a count before
        // an action and wait for it to grow, so earlier requests cannot satisfy the wait.
        return backend.log().stream().filter(l -> l.startsWith(start)).count();
    }

    @Test
    public void locatesTheDeviceLetsThePlaceChangeAndAStylistAccepts() throws Exception {
        grantLocation();
        deviceAt(25.1972, 55.2744);
        DetailsActivity details = openPicker();
        waitFor(() -> location(details).getText().length() > 0);
        // With the device at Downtown Dubai, the geocoded text appears with a trailing space.
        assertEquals("Downtown Dubai, Dubai ", location(details).getText().toString());

        location(details).performClick();
        Intent places = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutocompleteActivity.class.getName(), places.getComponent().getClassName());
        PlaceAutocompleteActivity search = Robolectric.buildActivity(PlaceAutocompleteActivity.class, places).setup().get();
        // The first child of the content view is the search form, and its first child is the query
        // field.
        ViewGroup form = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Dubai Marina");
        tap(search, "Search");
        waitFor(search::isFinishing);
        ShadowActivity place = shadowOf(search);
        // Hands the search screen's result code and intent back to DetailsActivity as its activity
        // result.
        shadowOf(details).receiveResult(places, place.getResultCode(), place.getResultIntent());
        // Right after the result the picked name shows without the trailing space; the next wait
        // expects the geocoded form that ends in a space.
        assertEquals("Dubai Marina, Dubai", location(details).getText().toString());
        waitFor(() -> location(details).getText().toString().equals("Dubai Marina, Dubai "));

        long lookups = logged("POST /instant_lookup 200");
        search(details, "Home");
        assertTrue(ripple(details).getDialog().isShowing());
        waitFor(() -> logged("POST /instant_lookup 200") > lookups);
        // Runs 30000 ms of idle time after the lookup so the steps that follow it can run before
        // acceptance is expected.
        idle(30000);
        waitFor(() -> topFragment(details, R.id.container) instanceof BookingAcceptedFragment);
        assertNull(ripple(details));

        Data accepted = topFragment(details, R.id.container).getArguments().getParcelable("book_now");
        MyBookingDetailResponse held = booking(accepted.getId()).body();
        // The stored booking has type 1, and its address joins the typed name with the picked
        // place, so the result is "Home, Dubai Marina, Dubai".
        assertEquals(1, held.getData().getType());
        assertEquals("Home, Dubai Marina, Dubai", held.getData().getAddress());
        // Cancels the accepted booking through the API once the checks are done.
        api().cancelBooking(token(), new CancelBooking(2, accepted.getId(), "test done")).execute();
    }

    @Test
    public void askedPermissionReachesThePickerAndAnEmptyNameOrAnUnservedPlaceIsRefused() throws Exception {
        // No permission is granted beforehand, so opening the picker must request it, with fine
        // location first; the device is at longitude -0.1278, which the geocoder names Far away.
        deviceAt(51.5074, -0.1278);
        DetailsActivity details = openPicker();
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        grantLocation();
        // Delivers a granted result for the request's code and permissions, and the picker then
        // reads the location.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> location(details).getText().toString().equals("Far away "));

        // A name made only of a space counts as empty and is refused with enter_name_for_address.
        search(details, " ");
        assertEquals(details.getString(R.string.enter_name_for_address), shadowOf(alert()).getMessage().toString());
        alert().dismiss();
        idle(500);

        search(details, "Home");
        // A place outside service gets the stay_tuned alert with serving_soon and no search
        // dialog; its negative button finishes the activity.
        waitFor(() -> details.getString(R.string.stay_tuned).equals(title()));
        assertEquals(details.getString(R.string.serving_soon), shadowOf(alert()).getMessage().toString());
        assertNull(ripple(details));
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aLostAcceptanceSaysStylistsAreBusyAndCancellingTheSearchWithdrawsTheBooking() throws Exception {
        grantLocation();
        deviceAt(25.1972, 55.2744);
        DetailsActivity details = openPicker();
        waitFor(() -> location(details).getText().length() > 0);
        Service service = api();

        search(details, "Home");
        Object picker = topFragment(details, R.id.container);
        // Reads the picker's private mBookingId field, which becomes non-null once the search has
        // created a booking.
        waitFor(() -> ReflectionHelpers.getField(picker, "mBookingId") != null);
        String first = ReflectionHelpers.getField(picker, "mBookingId");
        // Cancels that booking on the server so no acceptance can arrive for it.
        service.cancelBooking(token(), new CancelBooking(2, first, "stylist went offline")).execute();
        // Keeps the current alert and the count of 404 polls so the checks below can tell whether
        // anything new appeared.
        AlertDialog before = alert();
        long polls = logged("POST /instant_lookup_response 404");
        idle(30000);
        waitFor(() -> logged("POST /instant_lookup_response 404") > polls);
        idle(100);
        // After one 404 poll the search is still running: no new alert and the dialog still
        // showing.
        assertTrue(alert() == before && ripple(details).getDialog().isShowing());
        idle(30000);
        // After a further 30000 ms the search gives up with the apologies alert and stylist_busy,
        // and confirming it opens place search again.
        waitFor(() -> details.getString(R.string.apologies).equals(title()));
        assertEquals(details.getString(R.string.stylist_busy), shadowOf(alert()).getMessage().toString());
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        assertEquals(PlaceAutocompleteActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        search(details, "Home");
        // A new search replaces mBookingId, and the wait ends only when the new id differs from
        // the first.
        waitFor(() -> !first.equals(ReflectionHelpers.getField(picker, "mBookingId")));
        String second = ReflectionHelpers.getField(picker, "mBookingId");
        View cancel = withText(ripple(details).getDialog().getWindow().getDecorView(), "Cancel search");
        cancel.performClick();
        assertEquals(details.getString(R.string.are_you_sure_cancel_search), shadowOf(alert()).getMessage().toString());
        // Confirming the cancellation must close the search dialog and delete the second booking
        // on the server, so reading it returns 404.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        waitFor(() -> ripple(details) == null);
        assertEquals(404, booking(second).code());
    }

    @Test
    public void switchedOffLocationIsTurnedOnThroughTheSettingsAndThenFound() throws Exception {
        grantLocation();
        deviceAt(25.1972, 55.2744);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both network and GPS providers disabled, opening the picker shows the
        // app_core_location_alert dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        DetailsActivity details = openPicker();
        waitFor(() -> alert() != null);
        assertEquals(details.getString(R.string.app_core_location_alert), shadowOf(alert()).getMessage().toString());
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);

        // Confirming that alert starts an intent sender request; sending it starts the settings
        // resolution activity, which in turn opens the system location settings.
        ShadowActivity.IntentSenderRequest resolve = shadowOf(details).getLastIntentSenderRequest();
        resolve.send();
        Intent resolution = shadowOf(details).getNextStartedActivity();
        LocationSettingsResolutionActivity screen = Robolectric.buildActivity(LocationSettingsResolutionActivity.class, resolution).setup().get();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Turns the network provider back on while the settings screen is open, then returns a
        // cancelled result from settings.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        // Passes the resolution screen's own result code to DetailsActivity under the request code
        // it used, after which the picker finds the device.
        shadowOf(details).callOnActivityResult(resolve.requestCode, shadowOf(screen).getResultCode(), null);
        waitFor(() -> location(details).getText().toString().equals("Downtown Dubai, Dubai "));
    }
}
