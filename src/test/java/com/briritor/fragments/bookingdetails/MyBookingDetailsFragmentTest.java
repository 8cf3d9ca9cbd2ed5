/*
 * Robolectric tests of a booking's details screen, opened from My bookings. book() creates paid
 * book-later bookings straight through the API, in the same requests the booking screens send, so
 * each test starts from a known booking. The tests then open it through the side menu and check
 * its texts and allowed actions, an offline refresh, cancelling with a reason, and rescheduling to
 * a free slot, to a new address or to a taken stylist. Times are built in Dubai with dubai() and
 * converted to the device zone wherever the app shows or parses them. list() forces a layout so
 * text lookups can find the RecyclerView rows.
 */
package com.briritor.fragments.bookingdetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.Service;
import com.briritor.fragments.search_stylist.StylistSearchFragment;
import com.briritor.utilities.wheelview.WheelPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A booking's details from My bookings, its actions by status, cancel and reschedule. */
public class MyBookingDetailsFragmentTest extends AppTestSupport {

    /**
     * The location and sublocation ids used by every booking and address in these tests.
     */
    private static final String DUBAI = "5c2a00000000000000000001", DOWNTOWN = "5c2b00000000000000000011";

    private static ZonedDateTime dubai(int days, int hour) {
        // The time is cut to the whole hour, so the server's start string can be compared exactly.
        return ZonedDateTime.now(ZoneId.of("Asia/Dubai")).plusDays(days).withHour(hour).withMinute(0).withSecond(0).withNano(0);
    }

    private static MyBookingData book(ZonedDateTime when, String service) throws Exception {
        // With a null stylist, the first stylist offered is booked.
        return book(when, service, null);
    }

    /** A paid book-later booking in Downtown Dubai at that time with that stylist (or the first one offered), sent as the booking screens send it. */
    private static MyBookingData book(ZonedDateTime when, String service, String stylist) throws Exception {
        com.briritor.api.request.Service api = api();
        List<Service> chosen = new ArrayList<>();
        // Every service whose name matches exactly is taken with quantity 1; a name that matches
        // nothing gives an empty list.
        for (Service s : api.getServices().execute().body().getData())
            if (s.getName().equals(service)) { s.setQuantity(1); chosen.add(s); }
        BookingRequest r = new BookingRequest();
        // The app sends local time without a zone, so the Dubai moment is formatted in the device
        // zone; for example, 10:00 in Dubai becomes "... 06:00" on a UTC device.
        r.setServiceStartDate(when.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        // The first bookLater call only lists the stylists free at that start. The loop keeps the
        // first one that fits, or leaves the stylist id null if none does.
        for (com.briritor.api.model.stylists.Stylist offered : api.bookLater(token(), new BookStylist(DUBAI, DOWNTOWN,
                r.getServiceStartDate(), chosen)).execute().body().getData())
            if (r.getStylistId() == null && (stylist == null || stylist.equals(offered.getId()))) r.setStylistId(offered.getId());
        r.setServices(chosen);
        r.setTimeZone(TimeZone.getDefault().getID());
        r.setAddress("Boulevard, 12, Downtown Dubai, Dubai");
        r.setPromoCode("");
        r.setFort_id("fort" + System.nanoTime()); // as after the gateway answered "paid"
        // nanoTime makes both payment references differ from call to call.
        r.setMerchant_reference(Long.toHexString(System.nanoTime()));
        // The second bookLater call, with the full request, creates the booking.
        assertTrue(api.bookLater(token(), r).execute().isSuccessful());
        // The server stores starts as UTC with milliseconds: Instant.toString gives
        // "...T06:00:00Z", which becomes "...T06:00:00.000Z". This works only because the seconds
        // and nanos are zero.
        return onServer(when.toInstant().toString().replace("Z", ".000Z"));
    }

    /** The user's booking (third tab: all of them) with that id or start, as the server holds it now. */
    private static MyBookingData onServer(String idOrStart) throws Exception {
        for (MyBookingData b : api().getBookings(token(),
                new MyBookingRequest(3, 1, "", new ArrayList<String>())).execute().body().getData())
            if (b.getId().equals(idOrStart) || b.getServiceStartDate().equals(idOrStart)) return b;
        // A missing booking fails the test here instead of returning null.
        throw new AssertionError("no booking " + idOrStart);
    }

    private static void addAddress(String area, String street) throws Exception {
        Address a = new Address();
        a.setLocationId(DUBAI);
        a.setSublocationId(area);
        a.setAddress_title_id("5c3a00000000000000000001");
        a.setStreet_name(street);
        a.setUnit_number("7");
        // The new address then appears among the choices when rescheduling.
        assertTrue(api().AddAddress(token(), a).execute().isSuccessful());
    }

    private static DashboardActivity openMyBookings() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "My Bookings");
        return dashboard;
    }

    private static View list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A RecyclerView lays out no rows without a size, so a 1080 by 8000 measure and layout
        // creates the rows that withText searches.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** Taps the booking's row in My bookings; its details screen once loaded. */
    private static DetailsActivity details(DashboardActivity d, MyBookingData b) throws Exception {
        // The booking's row is matched by its service order id, which the tap below also uses.
        waitFor(() -> withText(list(d, R.id.recyclerView_bookings), b.getServiceOrderId()) != null);
        idle(500);
        tap(d, b.getServiceOrderId());
        DetailsActivity details = follow(d);
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter() != null);
        // The details list is laid out, so the shows() checks can find its rows.
        list(details, R.id.recyclerview);
        return details;
    }

    private static boolean shows(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    /** Waits for the app's message, checks it and presses OK a moment later, as a person would. */
    private static void confirm(String message) throws Exception {
        // The latest alert may be an old, dismissed one, so it must also be showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(message, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        idle(500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    /** Reschedule: the day and time (on the device's clock) of that moment, Continue, then Proceed on the addresses. */
    private static void rescheduleTo(DetailsActivity details, ZonedDateTime when, String address) throws Exception {
        tap(details, "Reschedule");
        // The calendar and the wheel show the device's clock, so the Dubai moment is converted
        // first.
        ZonedDateTime at = when.withZoneSameInstant(ZoneId.systemDefault());
        shownDay(details.findViewById(R.id.calenderView), at.toLocalDate()).performClick();
        idle(500);
        WheelPicker wheel = details.findViewById(R.id.timePicker);
        // The wheel's items are read from its private mData; indexOf gives -1 if the time is not
        // offered.
        List<?> times = ReflectionHelpers.getField(wheel, "mData");
        wheel.setSelectedItemPosition(times.indexOf(at.format(DateTimeFormatter.ofPattern("HH:mm"))));
        idle(500);
        tap(details, "Continue");
        // The reschedule flow reaches the address list; the chosen address must be shown before
        // Proceed.
        waitFor(() -> shows(details, address));
        idle(500);
        tap(details, "Proceed");
    }

    @Test
    public void detailsShowStylistServicesAmountsAndTheActionsAllowed() throws Exception {
        signedInUser();
        MyBookingData b = book(dubai(3, 10), "Haircut");
        DetailsActivity details = details(openMyBookings(), b);
        // The amounts add up as 120 + 20 + 5 = 145; the payment date is today's date as
        // MM/dd/yyyy.
        for (String text : new String[]{b.getStylistId().getFirstName() + " " + b.getStylistId().getLastName(), b.getStylistId().getPhone(),
                "Accepted", "Boulevard, 12, Downtown Dubai, Dubai", "Haircut (45 min) x1:", "AED 120", "45 min", "AED 20", "AED 5",
                "AED 145", "Reschedule", "Cancel Booking", "Payment date: " + new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date())})
            assertTrue(text, shows(details, text));

        // Offline a pull sends nothing, and its spinner stops.
        online(false);
        SwipeRefreshLayout swipe = details.findViewById(R.id.swiperefreshlayout);
        // The spinner is started by hand, so the assertFalse below proves that the app stopped it.
        swipe.setRefreshing(true);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        online(true);

        // Less than a day before the start it can only be cancelled.
        ZonedDateTime soon = ZonedDateTime.now(ZoneId.of("Asia/Dubai")).plusHours(3).withMinute(0).withSecond(0).withNano(0);
        // The start is kept between 09:00 and 20:00: 07:00 becomes 09:00 the same day, and 22:00
        // becomes 09:00 the next day. Each case stays less than a day ahead.
        MyBookingData near = book(soon.getHour() < 9 ? soon.withHour(9) : soon.getHour() > 20 ? soon.plusDays(1).withHour(9) : soon, "Beard trim");
        // The first details activity is finished before the second one is opened.
        details.finish();
        details = details(openMyBookings(), near);
        assertTrue(shows(details, "Cancel Booking"));
        assertFalse(shows(details, "Reschedule"));
    }

    @Test
    public void cancelNeedsAReasonThenTheServerCancelsAndTheListFollows() throws Exception {
        signedInUser();
        MyBookingData b = book(dubai(3, 11), "Haircut");
        DashboardActivity d = openMyBookings();
        DetailsActivity details = details(d, b);
        tap(details, "Cancel Booking");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.edit_text_cancel_reason);
        dialog.findViewById(R.id.button_submit).performClick();
        // An empty reason only sets an error on the field; the dialog stays open for the second
        // submit.
        assertEquals("Please specify your reason\nfor cancelling this booking.", String.valueOf(reason.getError()));
        idle(500);
        reason.setText("Plans changed");
        dialog.findViewById(R.id.button_submit).performClick();
        confirm("Your booking has been cancelled");
        assertTrue(details.isFinishing());
        MyBookingData cancelled = onServer(b.getId());
        assertEquals(2, cancelled.getStatus());
        assertEquals("Plans changed", cancelled.getReason());
        // Cancelled three days ahead, the booking is refunded in full.
        assertEquals(cancelled.getAmount(), cancelled.getRefundAmount());

        // The result is passed back by hand, through the intent the dashboard started for result;
        // the dashboard then reloads, and its current tab empties.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent,
                shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitFor(() -> shows(d, "No bookings found"));
        tap(d, "Past");
        // The cancelled booking moves to the Past tab with this label.
        waitFor(() -> withText(list(d, R.id.recyclerView_bookings), "Cancelled by you") != null);
    }

    @Test
    public void rescheduleToAnotherSlotAndAddressWithTheSameStylist() throws Exception {
        signedInUser();
        // A second address in another area gives the reschedule something new to choose.
        addAddress("5c2b00000000000000000013", "Beach Road");
        MyBookingData b = book(dubai(3, 12), "Haircut");
        DetailsActivity details = details(openMyBookings(), b);
        rescheduleTo(details, dubai(5, 13), "Beach Road, 7");
        confirm("Your booking has been rescheduled");
        assertTrue(details.isFinishing());
        MyBookingData moved = onServer(b.getId());
        // Same stylist, new start; the address is the server's full text for the new area.
        assertEquals(b.getStylistId().getId(), moved.getStylistId().getId());
        assertEquals(dubai(5, 13).toInstant().toString().replace("Z", ".000Z"), moved.getServiceStartDate());
        assertEquals("Beach Road, 7, Jumeirah, Dubai", moved.getAddress());
        assertEquals(1, moved.getStatus());
        // Moved once, it cannot be moved again.
        DetailsActivity again = details(openMyBookings(), b);
        assertTrue(shows(again, "Cancel Booking"));
        assertFalse(shows(again, "Reschedule"));
    }

    @Test
    public void rescheduleToATimeTheStylistIsTakenOffersTheOthers() throws Exception {
        signedInUser();
        // Adds an address whose row reads "Boulevard, 7", which rescheduleTo waits for.
        addAddress(DOWNTOWN, "Boulevard");
        MyBookingData b = book(dubai(4, 12), "Haircut");
        // The second booking takes b's stylist at 15:00, so moving b to 15:00 collides.
        MyBookingData other = book(dubai(4, 15), "Haircut", b.getStylistId().getId());
        DetailsActivity details = details(openMyBookings(), b);
        rescheduleTo(details, dubai(4, 15), "Boulevard, 7");
        // Because of the clash, the app opens the stylist search instead of confirming.
        waitFor(() -> topFragment(details, R.id.container) instanceof StylistSearchFragment);
        idle(1000);
        tap(details, "List");
        View search = topFragment(details, R.id.container).getView();
        waitFor(() -> withText(search, "Book") != null);
        View row = withText(search, "Book");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.button_bookStylist).performClick();
        confirm("Your booking has been rescheduled");
        assertTrue(details.isFinishing());
        MyBookingData moved = onServer(b.getId());
        assertNotEquals(b.getStylistId().getId(), moved.getStylistId().getId());
        assertEquals(other.getServiceStartDate(), moved.getServiceStartDate());
        // The new start equals the other booking's start, with another stylist and one reschedule
        // counted.
        assertEquals(1, moved.getRescheduleCount());
    }

    @Test
    public void theActionsFollowTheStatusAndSoDoesTheListRow() throws Exception {
        signedInUser();
        MyBookingData b = book(dubai(2, 16), "Beard trim");
        DashboardActivity d = openMyBookings();
        // moveClock moves the server's clock forward by 20 minutes less than the time left before
        // the start.
        Duration ahead = Duration.between(ZonedDateTime.now(), dubai(2, 16)).minusMinutes(20);
        backend.moveClock(ahead); // the stylist sets off
        // The finally block moves the clock back by the running total, so later tests see the real
        // time even if an assertion fails.
        try {
            DetailsActivity details = details(d, b);
            assertTrue(shows(details, "Stylist on the way"));
            assertTrue(shows(details, "Cancel Booking"));
            assertFalse(shows(details, "Reschedule"));
            assertTrue(withText(list(d, R.id.recyclerView_bookings), "Stylist on the way") != null);
            details.finish();

            // Five minutes after the start.
            backend.moveClock(Duration.ofMinutes(25)); // the service has begun
            ahead = ahead.plusMinutes(25);
            details = details(d, b);
            assertTrue(shows(details, "Ongoing"));
            assertFalse(shows(details, "Cancel Booking"));
            // While the service is ongoing, the list row offers Add.
            assertTrue(withText(list(d, R.id.recyclerView_bookings), "Add") != null);
            details.finish();

            // Once over, its details open the rating screen, and it leaves the current tab.
            backend.moveClock(Duration.ofMinutes(30));
            ahead = ahead.plusMinutes(30);
            DetailsActivity completed = details(d, b);
            waitFor(() -> topFragment(completed, R.id.container) instanceof com.briritor.fragments.ratestylish.RateStylishFragment);
            waitFor(() -> shows(d, "No bookings found"));
        } finally {
            backend.moveClock(ahead.negated());
        }
    }
}
