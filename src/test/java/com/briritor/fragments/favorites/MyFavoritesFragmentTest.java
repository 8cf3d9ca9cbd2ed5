package com.briritor.fragments.favorites;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;
import com.briritor.api.model.datetimeslot.StylistTimeSlots;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.api.request.Service;
import com.briritor.fragments.addmoreservice.AddMoreServiceFragment;
import com.briritor.fragments.booking.BookingLaterSummaryFragment;
import com.briritor.fragments.booking.DateTimeSelectionFragment;
import com.briritor.fragments.booking.ThanksForBookingFragment;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.lannotix.fort.android.sdk.base.FortSdk;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: My profile, favourite stylists: the sorted list, remove, open, and book one through to the thanks screen. */
public class MyFavoritesFragmentTest extends AppTestSupport {

    private static final String SARA = "5c4a00000000000000000001", KARIM = "5c4a00000000000000000002",
            MAYA = "5c4a00000000000000000003", YOUSEF = "5c4a00000000000000000004";
    private TimeZone hostZone;
    private FortSdk.PaymentProcessor gateway;

    @Before
    public void inDubai() {
        hostZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dubai"));
        gateway = FortSdk.processor;
        ReflectionHelpers.setField(MultipleClickHandler.getInstance(), "mLastClickTime", -500L);
    }

    @After
    public void backHome() {
        TimeZone.setDefault(hostZone);
        FortSdk.processor = gateway;
    }

    private static Service api() {
        return APIHelper.getInstance().createService();
    }

    private static String token() {
        return Utils.getInstance().getValue("token", "", RuntimeEnvironment.getApplication());
    }

    /** A new user with a Jumeirah address and these favourites, on the favourites screen opened from My profile. */
    private static DetailsActivity favouritesOf(String... stylists) throws Exception {
        signedInUser();
        Address address = new Address();
        address.setLocationId("5c2a00000000000000000001");
        address.setSublocationId("5c2b00000000000000000013");
        address.setAddress_title_id("5c3a00000000000000000001");
        address.setStreet_name("Beach Road");
        address.setUnit_number("7");
        api().AddAddress(token(), address).execute();
        for (String id : stylists) api().addToFavorite(token(), new FavouriteRequest(id, 1)).execute();

        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        home.mBinding.btnMenu.performClick();
        frames(home.getWindow().getDecorView(), 40);
        tap(home, "My Profile");
        idle(500);
        tap(home, "Favourite stylists");
        DetailsActivity a = follow(home);
        assertTrue(topFragment(a, R.id.container) instanceof MyFavoritesFragment);
        waitFor(() -> ReflectionHelpers.getField(topFragment(a, R.id.container), "mFavoritesAdapter") != null);
        idle(500);
        return a;
    }

    /** Lets the screen draw frames, as a display does: scrollers (drawer, wheel) move on draw. */
    private static void frames(View screen, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            idle(16);
            screen.draw(canvas);
        }
    }

    private static View day(View v, LocalDate day) {
        if (v.getClass().getSimpleName().equals("DayView")
                && ReflectionHelpers.callInstanceMethod(v, "getDate").equals(CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = day(((ViewGroup) v).getChildAt(i), day);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> wheel(View screen) {
        List<String> items = new ArrayList<>();
        for (Object o : (List<?>) ReflectionHelpers.getField(screen.findViewById(R.id.timePicker), "mData")) items.add(String.valueOf(o));
        return items;
    }

    /** Drags the wheel slowly until the time rests in its middle row. */
    private static void spinTo(View screen, String time) {
        View wheel = screen.findViewById(R.id.timePicker);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float distance = wheel(screen).indexOf(time) * (int) ReflectionHelpers.getField(wheel, "mItemHeight");
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 25; i++)
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - distance * Math.min(i, 20) / 20, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2600, MotionEvent.ACTION_UP, x, y - distance, 0));
        frames(wheel.getRootView(), 60);
    }

    private static List<String> favourites() throws Exception {
        List<String> names = new ArrayList<>();
        for (Stylist s : api().getFavoriteList(token()).execute().body().getData()) names.add(s.getName());
        return names;
    }

    @Test
    public void favouritesAreSortedRemovedOpenedAndBookedThroughToThanks() throws Exception {
        DetailsActivity a = favouritesOf(SARA, MAYA, KARIM);
        View list = top(a).findViewById(R.id.list_addresses);
        assertEquals("[Karim Mansour, Book, Remove, Maya Rahman, Book, Remove, Sara Haddad, Book, Remove]", shownTexts(list).toString());

        row(list, "Maya Rahman", R.id.btn_delete_favorite).performClick();
        waitFor(() -> withText(list, "Maya Rahman") == null);
        assertEquals("[Sara Haddad, Karim Mansour]", favourites().toString());
        idle(600);

        // Open one, and book from the profile: the address, the stylist's check for it, then the services.
        tapIn(list, "Sara Haddad");
        assertTrue(topFragment(a, R.id.container) instanceof StylistProfileFragment);
        waitFor(() -> withText(top(a), "REVIEWS(2)") != null);
        tapIn(top(a), "Book Now");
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
        List<String> today = slots(LocalDate.now(), true);
        assertEquals(today, wheel(top(a)));
        assertEquals(today.isEmpty(), withText(top(a), "No slots available for this date") != null);

        // Another day: all of its slots; the last one is picked (other tests book too).
        LocalDate when = LocalDate.now().plusDays(3);
        day(top(a), when).performClick();
        waitFor(() -> !loading(a));
        assertEquals(slots(when, false), wheel(top(a)));
        String time = wheel(top(a)).get(wheel(top(a)).size() - 1);
        spinTo(top(a), time);
        tapIn(top(a), "Continue");
        assertTrue(topFragment(a, R.id.container) instanceof BookingLaterSummaryFragment);
        // A new user's points don't cover the services: no offer at open; asked for, the server says why.
        waitFor(() -> withText(top(a), "AED 145") != null && backend.log().contains("POST /redeem_loyalty_points 400 You do not have enough loyalty points"));
        assertNull(dialogWith("No"));
        tapIn(top(a), "Redeem Points");
        waitFor(() -> dialogWith("You do not have enough loyalty points") != null);
        tapIn(dialogWith("You do not have enough loyalty points").getWindow().getDecorView(), "OK");

        // Paying first asks for the phone permission; once granted, the card is paid (test
        // gateway) and the booking is saved for that stylist, time and address.
        FortSdk.processor = (request, environment, response) -> {
            response.put("fort_id", "169996200000000001");
            return true;
        };
        tapIn(top(a), "Pay and Confirm");
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> topFragment(a, R.id.container) instanceof ThanksForBookingFragment);
        MyBookingData booked = null;
        for (MyBookingData b : api().getBookings(token(), new MyBookingRequest(1, 1, "", new ArrayList<String>())).execute().body().getData())
            booked = b;
        assertEquals(when.atTime(LocalTime.parse(time)).atZone(ZoneId.of("Asia/Dubai")).toInstant().toString().replace("Z", ".000Z"),
                booked.getServiceStartDate());
        assertEquals("Sara", booked.getStylistId().getFirstName());
        assertEquals("Beach Road, 7, Jumeirah, Dubai", booked.getAddress());
        assertEquals(145, booked.getAmount());
    }

    @Test
    public void aStylistOutsideTheAreaIsRefusedAndTheLastRemovalLeavesTheEmptyText() throws Exception {
        DetailsActivity a = favouritesOf(YOUSEF);
        View list = top(a).findViewById(R.id.list_addresses);
        row(list, "Yousef Saleh", R.id.btn_book_favorite).performClick();
        idle(600);
        waitFor(() -> withText(top(a), "Beach Road, 7") != null);
        tapIn(top(a), "Proceed");
        waitFor(() -> dialogWith("This stylist does not serve this area") != null);
        assertEquals("MyAddressesFragment", topFragment(a, R.id.container).getClass().getSimpleName());
        tapIn(dialogWith("OK").getWindow().getDecorView(), "OK");
        a.onBackPressed();
        idle(600);

        assertNull(withText(top(a), "You have no favourite stylists yet."));
        row(list, "Yousef Saleh", R.id.btn_delete_favorite).performClick();
        waitFor(() -> withText(top(a), "You have no favourite stylists yet.") != null);
        assertTrue(favourites().isEmpty());
        assertNotNull(withText(a.getWindow().getDecorView(), "Removed from your favourites"));
    }

    /** Sara's free slots for the haircut on the server, those starting within two hours left out if asked. */
    private static List<String> slots(LocalDate day, boolean twoHoursAhead) throws Exception {
        List<String> times = new ArrayList<>();
        for (StylistTimeSlots slot : api().getStylistAvailableSlots(token(), new StylistTimeSlotRequest(SARA,
                Data.getInstance().getmSelectedServices(), day.toString())).execute().body().getData())
            if (!twoHoursAhead || !day.atTime(LocalTime.parse(slot.getStartTime())).isBefore(LocalDateTime.now().plusHours(2)))
                times.add(slot.getStartTime());
        return times;
    }

    /** Whether the screen's loader still covers it. */
    private static boolean loading(DetailsActivity a) {
        Dialog loader = ReflectionHelpers.getField(topFragment(a, R.id.container), "mProgressDialog");
        return loader != null && loader.isShowing();
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d;
        return null;
    }
}
