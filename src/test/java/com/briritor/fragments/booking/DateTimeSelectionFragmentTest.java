/*
 * Robolectric tests that drive the schedule-for-later flow from the dashboard: the date and time
 * screen, the address step, the stylist list, the summary and payment. Each outcome is checked
 * against what the server returns through the API helpers. schedule() builds the dashboard, adds
 * one service and follows into the details activity. Every other step works on that activity's top
 * fragment. The time-zone rule fixes the default zone, so LocalDate.now and LocalTime.now give the
 * same day and hour as the app's screens and as the UTC start that booking() looks for.
 */
package com.briritor.fragments.booking;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.fragments.search_stylist.StylistSearchFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a stylist for later from the dashboard: date and time, address, stylist, summary, payment. */
public class DateTimeSelectionFragmentTest extends AppTestSupport {

    /** The person lives where the stylists work. */
    @Rule
    public final TestRule inDubai = timeZone("Asia/Dubai");

    /** Dashboard with one Beard trim picked, then "Schedule": the date and time screen. */
    private static DetailsActivity schedule() throws Exception {
        // setup() takes the dashboard through create, start and resume, so its service list starts
        // loading.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.list_services);
        // Five items means the service list has arrived; searching rows by text before that would
        // find nothing.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        idle(500);
        row(list, "Beard trim", R.id.btn_add_service).performClick();
        idle(600);
        // follow(home) returns the activity that the dashboard started, and the assertion checks
        // that the date and time fragment is on top of its container.
        tap(home, "Schedule");
        DetailsActivity details = follow(home);
        assertTrue(topFragment(details, R.id.container) instanceof DateTimeSelectionFragment);
        return details;
    }

    private static void pickDay(DetailsActivity a, LocalDate day) {
        // Clicking the calendar cell makes the app load that day's times; the idle gives the load
        // time to finish before the next step reads the wheel.
        dayView(top(a), day).performClick();
        idle(600);
    }

    private static void press(String button) throws Exception {
        // The dialog is looked up twice, once in the wait and once for the tap, so it must still
        // be showing when the tap happens.
        waitFor(() -> dialogWith(button) != null);
        tapIn(dialogWith(button).getWindow().getDecorView(), button);
    }

    /** This user's upcoming booking on the day at 13:15 Dubai time (09:15 UTC), if any. */
    private static MyBookingData booking(LocalDate day) throws Exception {
        // Only the bookings in this one response are searched; the start is compared as a UTC
        // prefix, for example day + "T09:15".
        for (MyBookingData b : api().getBookings(token(), new MyBookingRequest(1, 1, "", new ArrayList<String>())).execute().body().getData())
            if (b.getServiceStartDate().startsWith(day + "T09:15")) return b;
        // Null means nothing is booked at that start. The points test uses this both before and
        // after payment.
        return null;
    }

    @Test
    public void bookForLaterPaysWithPointsAfterTheCardIsDeclined() throws Exception {
        signedInDemoCustomer();
        // The balance is read before booking, so the final check can compare it with the balance
        // after the points are spent.
        int points = api().getLoyaltyPoints(token()).execute().body().getLoyaltyPoints();
        DetailsActivity a = schedule();
        // Two days ahead lies inside the ten-day calendar window and avoids today's two-hour
        // cutoff.
        LocalDate when = LocalDate.now().plusDays(2);
        pickDay(a, when);
        // Dubai is UTC+4, so 13:15 on the wheel is the 09:15 UTC start that booking() matches.
        spinTo(top(a), "13:15");
        // A day tapped offline loads no times, so the times shown stay on their own day.
        online(false);
        // booking(when) later finds the booking on the first day, so this offline tap must not
        // move the chosen date or time.
        pickDay(a, when.plusDays(1));
        online(true);
        tapIn(top(a), "Continue");

        // The demo customer's saved address is the default one; "Proceed" asks for free stylists there.
        waitFor(() -> withText(top(a), "Boulevard Plaza Tower 1, 1204") != null);
        tapIn(top(a), "Proceed");
        waitFor(() -> topFragment(a, R.id.container) instanceof StylistSearchFragment);
        idle(1000);
        tapIn(top(a), "List");
        // Other tests book too: the first stylist listed is a free one.
        View first = ((RecyclerView) top(a).findViewById(R.id.recyclerView_stylist)).getChildAt(0);
        // The row's first shown text is taken as the stylist's name; it is compared later with the
        // booked stylist's first and last name.
        String stylist = shownTexts(first).get(0);
        first.findViewById(R.id.button_bookStylist).performClick();
        idle(1000);
        assertTrue(topFragment(a, R.id.container) instanceof BookingLaterSummaryFragment);

        // calculate_amounts: 60 + transport 20 + processing 3 = 83; the points offer comes up on its own.
        waitFor(() -> withText(top(a), "AED 83") != null);
        List<String> shown = shownTexts(top(a));
        // shown.toString() is the failure message, so a mismatch prints every text on the screen.
        assertTrue(shown.toString(), shown.contains("Beard trim (30 min) x1: ") && shown.contains("Boulevard Plaza Tower 1, 1204, Downtown Dubai, Dubai"));
        // Declining the automatic points offer leaves card payment to be tried first.
        press("No");

        // A promo code lowers the total (10 % of 60) and rules out points until it is cancelled.
        ((EditText) top(a).findViewById(R.id.ed_promo_code)).setText("WELCOME10");
        tapIn(top(a), "APPLY");
        // 60 - 6 + 20 + 3 = 77; CANCEL replaces APPLY while a code is applied.
        waitFor(() -> withText(top(a), "AED 77") != null && withText(top(a), "CANCEL") != null);
        tapIn(top(a), "Redeem Points");
        assertNotNull(dialogWith("Loyalty points cannot be combined with a promo code. Remove the promo code to redeem your points."));
        press("OK");
        tapIn(top(a), "CANCEL");
        waitFor(() -> withText(top(a), "AED 83") != null);

        // The card payment stand-in declines: its message shows and nothing is booked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tapIn(top(a), "Pay and Confirm");
        waitFor(() -> withText(a.getWindow().getDecorView(), "Payment declined: no payment gateway is available") != null);
        // A null here proves that the declined card created no booking.
        assertNull(booking(when));

        tapIn(top(a), "Redeem Points");
        press("Yes");
        waitFor(() -> topFragment(a, R.id.container) instanceof ThanksForBookingFragment);
        MyBookingData booked = booking(when);
        assertEquals(stylist, booked.getStylistId().getFirstName() + " " + booked.getStylistId().getLastName());
        assertEquals("Boulevard Plaza Tower 1, 1204, Downtown Dubai, Dubai", booked.getAddress());
        // The 80 points match service plus transport (60 + 20), not the 83 total shown.
        assertEquals(points - 80, api().getLoyaltyPoints(token()).execute().body().getLoyaltyPoints());
        tapIn(top(a), "My Bookings");
        assertTrue(a.isFinishing());
        // After My Bookings the details activity finishes with result code 192 for the dashboard.
        assertEquals(192, shadowOf(a).getResultCode());
    }

    @Test
    public void todaysTimesStartTwoHoursAheadAndTenDaysCanBePicked() throws Exception {
        signedInUser();
        DetailsActivity a = schedule();
        // Two hours ahead, up to the next quarter: 14:00 gives 16:00, 14:01 16:15, 14:50 17:00.
        LocalTime now = LocalTime.now();
        // Each quarter hour is one step: hour * 4, plus 8 for two hours, plus the minutes rounded
        // up by (m + 14) / 15. For example, 21:59 gives 84 + 8 + 4 = 96.
        int quarters = now.getHour() * 4 + 8 + (now.getMinute() + 14) / 15;
        // A day has 96 quarters; at 96 or more the first slot would fall tomorrow, so today's
        // wheel is empty.
        if (quarters >= 96) {
            assertTrue(wheel(top(a)).isEmpty());
            assertNotNull(withText(top(a), "No slots available for this date"));
        } else {
            assertEquals(LocalTime.MIDNIGHT.plusMinutes(15 * quarters).toString(), wheel(top(a)).get(0));
            // Slots run every 15 minutes up to 23:45; quarters 65 (16:15) leaves 96 - 65 = 31
            // slots.
            assertEquals(96 - quarters, wheel(top(a)).size());
        }
        MaterialCalendarView calendar = top(a).findViewById(R.id.calenderView);
        // Nine days after today makes ten selectable days, today included.
        LocalDate last = LocalDate.now().plusDays(9);
        assertEquals(CalendarDay.today(), calendar.getMinimumDate());
        // This CalendarDay.from takes a zero-based month, hence the - 1.
        assertEquals(CalendarDay.from(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth()), calendar.getMaximumDate());
        pickDay(a, LocalDate.now().plusDays(1));
        // A day that is not today offers all 96 slots, starting at midnight.
        assertEquals(96, wheel(top(a)).size());
        assertEquals("00:00", wheel(top(a)).get(0));
    }

    @Test
    public void proceedingWithoutAnAddressAsksForOne() throws Exception {
        signedInUser();
        DetailsActivity a = schedule();
        pickDay(a, LocalDate.now().plusDays(1));
        // The new user has no saved address; OK closes the dialog that Continue raises.
        tapIn(top(a), "Continue");
        press("OK");
        assertNotNull(withText(top(a), "No saved addresses yet.\nTap here to add one."));
        // The log size is taken before Proceed, so the final check proves that no request was sent
        // without an address.
        int calls = backend.log().size();
        tapIn(top(a), "Proceed");
        assertNotNull(withText(a.getWindow().getDecorView(), "Please select an address."));
        assertEquals(calls, backend.log().size());
    }
}
