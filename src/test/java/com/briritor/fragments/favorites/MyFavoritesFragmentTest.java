/*
 * Tests the favourite stylists list, and booking from it, against the local backend in the
 * Asia/Dubai time zone. favouritesOf makes a user with one address and the given favourites
 * through the API, then opens the list through the dashboard, and favourites reads the list back
 * from the server. The first test runs from the list order and removal, through a profile's star
 * and the booking steps, to the saved booking. Along the way it compares the slot lists with
 * slots, meets the loyalty refusal and pays through a replaced SDK processor. The second covers a
 * stylist refused for the address and the empty-list text.
 */
package com.briritor.fragments.favorites;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;
import com.briritor.api.model.datetimeslot.StylistTimeSlots;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.fragments.addmoreservice.AddMoreServiceFragment;
import com.briritor.fragments.booking.BookingLaterSummaryFragment;
import com.briritor.fragments.booking.DateTimeSelectionFragment;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.singleton.Data;
import com.lannotix.fort.android.sdk.base.FortSdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, favourite stylists: the sorted list, remove, open, and book one through to the thanks screen. */
public class MyFavoritesFragmentTest extends AppTestSupport {

    /**
     * These are the stylist ids the backend knows; the names shown for them are asserted below.
     */
    private static final String SARA = "5c4a00000000000000000001", KARIM = "5c4a00000000000000000002",
            MAYA = "5c4a00000000000000000003", YOUSEF = "5c4a00000000000000000004";

    /** The person lives where the stylists work. */
    @Rule
    public final TestRule inDubai = timeZone("Asia/Dubai");

    /** A new user with a Jumeirah address and these favourites, on the favourites screen opened from My profile. */
    private static DetailsActivity favouritesOf(String... stylists) throws Exception {
        signedInUser();
        Address address = new Address();
        address.setLocationId("5c2a00000000000000000001");
        address.setSublocationId("5c2b00000000000000000013");
        address.setAddress_title_id("5c3a00000000000000000001");
        address.setStreet_name("Beach Road");
        address.setUnit_number("7");
        // The results of these calls are not checked, but the address step and the list below
        // depend on them.
        api().AddAddress(token(), address).execute();
        for (String id : stylists) api().addToFavorite(token(), new FavouriteRequest(id, 1)).execute();

        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(home, "My Profile");
        idle(500);
        tap(home, "Favourite stylists");
        DetailsActivity a = follow(home);
        assertTrue(topFragment(a, R.id.container) instanceof MyFavoritesFragment);
        // The private mFavoritesAdapter is set once the favourites arrive, so reading it by
        // reflection tells when the list is ready.
        waitFor(() -> ReflectionHelpers.getField(topFragment(a, R.id.container), "mFavoritesAdapter") != null);
        idle(500);
        return a;
    }

    private static List<String> favourites() throws Exception {
        List<String> names = new ArrayList<>();
        // The names come in server order, which is the order they were added: Sara, Maya, Karim
        // becomes Sara, Karim once Maya is removed.
        for (Stylist s : api().getFavoriteList(token()).execute().body().getData()) names.add(s.getName());
        return names;
    }

    @Test
    public void favouritesAreSortedRemovedOpenedAndBookedThroughToThanks() throws Exception {
        DetailsActivity a = favouritesOf(SARA, MAYA, KARIM);
        View list = top(a).findViewById(R.id.list_addresses);
        // The screen orders the stylists by name, unlike the server: added as Sara, Maya, Karim,
        // they are listed as Karim, Maya, Sara, each row with its Book and Remove buttons.
        assertEquals("[Karim Mansour, Book, Remove, Maya Rahman, Book, Remove, Sara Haddad, Book, Remove]", shownTexts(list).toString());

        row(list, "Maya Rahman", R.id.btn_delete_favorite).performClick();
        waitFor(() -> withText(list, "Maya Rahman") == null);
        assertEquals("[Sara Haddad, Karim Mansour]", favourites().toString());
        idle(600);

        // The star on a profile opened from the list changes that stylist's row alone.
        tapIn(list, "Karim Mansour");
        // REVIEWS(1) shows that Karim's profile has loaded.
        waitFor(() -> withText(top(a), "REVIEWS(1)") != null);
        View star = top(a).findViewById(R.id.imageButton_fav);
        // Unstarring removes only his row from the list behind the profile, and starring again
        // brings it back.
        star.performClick();
        waitFor(() -> withText(list, "Karim Mansour") == null);
        assertNotNull(withText(list, "Sara Haddad"));
        idle(600);
        star.performClick();
        waitFor(() -> withText(list, "Karim Mansour") != null);
        idle(600);
        // Back returns to the list.
        a.onBackPressed();
        idle(600);

        // Open one, and book from the profile: the address, the stylist's check for it, then the services.
        tapIn(list, "Sara Haddad");
        assertTrue(topFragment(a, R.id.container) instanceof StylistProfileFragment);
        waitFor(() -> withText(top(a), "REVIEWS(2)") != null);
        tapIn(top(a), "Book Now");
        // Book Now leads to the address chooser, which shows the address made in favouritesOf.
        waitFor(() -> withText(top(a), "Beach Road, 7") != null);
        tapIn(top(a), "Proceed");
        waitFor(() -> topFragment(a, R.id.container) instanceof AddMoreServiceFragment && withText(top(a), "Haircut") != null);
        idle(500);
        row(top(a), "Haircut", R.id.btn_add_service).performClick();
        idle(600);
        tapIn(top(a), "Continue");
        assertTrue(topFragment(a, R.id.container) instanceof DateTimeSelectionFragment);

        // Today: the stylist's own free slots, less those starting within two hours.
        waitFor(() -> !loading(a));
        // Today's expected slots come from the server, with those starting in under two hours
        // dropped. When that list is empty, the no-slots text must show.
        List<String> today = slots(LocalDate.now(), true);
        assertEquals(today, wheel(top(a)));
        assertEquals(today.isEmpty(), withText(top(a), "No slots available for this date") != null);

        // Another day: all of its slots; the last one is picked (other tests book too).
        LocalDate when = LocalDate.now().plusDays(3);
        // This is three days ahead; dayView finds that date's cell in the day strip.
        dayView(top(a), when).performClick();
        waitFor(() -> !loading(a));
        assertEquals(slots(when, false), wheel(top(a)));
        String time = wheel(top(a)).get(wheel(top(a)).size() - 1);
        spinTo(top(a), time);
        tapIn(top(a), "Continue");
        assertTrue(topFragment(a, R.id.container) instanceof BookingLaterSummaryFragment);
        // A new user's points don't cover the services: no offer at open; asked for, the server says why.
        waitFor(() -> withText(top(a), "AED 145") != null && backend.log().contains("POST /redeem_loyalty_points 400 You do not have enough loyalty points"));
        // No dialog with a No option came up when the summary opened, even though a redeem request
        // had already been refused.
        assertNull(dialogWith("No"));
        tapIn(top(a), "Redeem Points");
        waitFor(() -> dialogWith("You do not have enough loyalty points") != null);
        // Closing the refusal with OK leaves the summary ready to pay.
        tapIn(dialogWith("You do not have enough loyalty points").getWindow().getDecorView(), "OK");

        // Paying first asks for the phone permission; once granted, the card is paid (test
        // gateway) and the booking is saved for that stylist, time and address.
        FortSdk.processor = (request, environment, response) -> {
            // The replaced SDK processor puts a fort_id into the response and returns true, which
            // the app treats as a paid card, as the thanks screen below confirms.
            response.put("fort_id", "169996200000000001");
            return true;
        };
        tapIn(top(a), "Pay and Confirm");
        // The tap only asks for READ_PHONE_STATE, and the payment waits until the result is
        // delivered below.
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, ask.requestedPermissions[0]);
        // Granting the permission in the shadow application and then calling
        // onRequestPermissionsResult with the same request code plays the user's yes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> topFragment(a, R.id.container) instanceof ThanksForBookingFragment);
        MyBookingData booked = null;
        for (MyBookingData b : api().getBookings(token(), new MyBookingRequest(1, 1, "", new ArrayList<String>())).execute().body().getData())
            booked = b;
        // The Dubai local time becomes a UTC instant in the server's millisecond format: 18:00 in
        // Dubai is written as T14:00:00.000Z.
        assertEquals(when.atTime(LocalTime.parse(time)).atZone(ZoneId.of("Asia/Dubai")).toInstant().toString().replace("Z", ".000Z"),
                booked.getServiceStartDate());
        assertEquals("Sara", booked.getStylistId().getFirstName());
        assertEquals("Beach Road, 7, Jumeirah, Dubai", booked.getAddress());
        // The amount of 145 matches the AED 145 on the summary, with no points redeemed.
        assertEquals(145, booked.getAmount());
    }

    @Test
    public void aStylistOutsideTheAreaIsRefusedAndTheLastRemovalLeavesTheEmptyText() throws Exception {
        // Yousef is a favourite whose area check fails for the Jumeirah address.
        DetailsActivity a = favouritesOf(YOUSEF);
        View list = top(a).findViewById(R.id.list_addresses);
        // The Book button in the list row goes through the same address step as Book Now on a
        // profile.
        row(list, "Yousef Saleh", R.id.btn_book_favorite).performClick();
        idle(600);
        waitFor(() -> withText(top(a), "Beach Road, 7") != null);
        tapIn(top(a), "Proceed");
        waitFor(() -> dialogWith("This stylist does not serve this area") != null);
        // The refusal keeps the address chooser on top instead of moving on to services.
        assertEquals("MyAddressesFragment", topFragment(a, R.id.container).getClass().getSimpleName());
        tapIn(dialogWith("OK").getWindow().getDecorView(), "OK");
        // Back returns to the list.
        a.onBackPressed();
        idle(600);

        // The empty text is absent while one favourite remains.
        assertNull(withText(top(a), "You have no favourite stylists yet."));
        row(list, "Yousef Saleh", R.id.btn_delete_favorite).performClick();
        waitFor(() -> withText(top(a), "You have no favourite stylists yet.") != null);
        assertTrue(favourites().isEmpty());
        // Removing a favourite also shows a confirmation message.
        assertNotNull(withText(a.getWindow().getDecorView(), "Removed from your favourites"));
    }

    /** Sara's free slots for the haircut on the server, those starting within two hours left out if asked. */
    private static List<String> slots(LocalDate day, boolean twoHoursAhead) throws Exception {
        List<String> times = new ArrayList<>();
        // The services come from the Data singleton, where the screen's Haircut pick is held, so
        // this must run after that pick.
        for (StylistTimeSlots slot : api().getStylistAvailableSlots(token(), new StylistTimeSlotRequest(SARA,
                Data.getInstance().getmSelectedServices(), day.toString())).execute().body().getData())
            if (!twoHoursAhead || !day.atTime(LocalTime.parse(slot.getStartTime())).isBefore(LocalDateTime.now().plusHours(2)))
                times.add(slot.getStartTime());
        return times;
    }

    /** Whether the screen's loader still covers it. */
    private static boolean loading(DetailsActivity a) {
        // The loader is the fragment's private mProgressDialog, read by reflection; a loader not
        // yet created counts as not loading.
        Dialog loader = ReflectionHelpers.getField(topFragment(a, R.id.container), "mProgressDialog");
        return loader != null && loader.isShowing();
    }
}
