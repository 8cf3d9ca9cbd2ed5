/*
 * Creates a paid booking through the API and moves the backend clock so that the booking is over.
 * It then rates the stylist from the Past tab of My bookings and checks the result on screen and
 * on the server. completedBooking() and clockBack() share the ahead flag: the clock moves only
 * after the booking is accepted, and the @After hook moves it back only if it was moved.
 * onServer() takes the first booking of a bookings request as the one just made. list() forces a
 * measure and layout so the RecyclerView's rows exist before they are searched.
 */
package com.briritor.fragments.ratestylish;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.Service;
import com.briritor.utilities.views.CustomRatingBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating the stylist of a completed booking, from My bookings. */
public class RateStylishFragmentTest extends AppTestSupport {

    /** The stylist side's clock runs three days ahead while a test runs: bookings of the next two days are over. */
    private static final Duration AHEAD = Duration.ofDays(3);

    /**
     * Runs after each test, failed ones too, and undoes only a clock move that was actually made.
     */
    @After
    public void clockBack() {
        if (ahead) backend.moveClock(AHEAD.negated());
        ahead = false;
    }

    /**
     * Set right after the clock moves; read and cleared by clockBack.
     */
    private boolean ahead;

    /** A paid booking in two days at hour:00 Dubai time (sent as the booking screens send it), then over. */
    private MyBookingData completedBooking(int hour, String service) throws Exception {
        // The API interface shares its simple name with the model Service, hence the qualified
        // name.
        com.briritor.api.request.Service api = api();
        List<Service> chosen = new ArrayList<>();
        // Each service whose name matches exactly is chosen with quantity 1; an unknown name
        // leaves the list empty.
        for (Service s : api.getServices().execute().body().getData())
            if (s.getName().equals(service)) { s.setQuantity(1); chosen.add(s); }
        BookingRequest r = new BookingRequest();
        // Sets hour:00 Dubai time two days ahead, then converts to the default zone before
        // formatting; with a UTC default, hour 10 at UTC+4 becomes "06:00" on that date. Seconds
        // are not cleared, but the pattern drops them.
        r.setServiceStartDate(ZonedDateTime.now(ZoneId.of("Asia/Dubai")).plusDays(2).withHour(hour).withMinute(0)
                .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        // The first bookLater call takes a BookStylist with the chosen services and the same start
        // date; the id of the first entry it returns becomes the booking's stylist.
        r.setStylistId(api.bookLater(token(), new BookStylist("5c2a00000000000000000001", "5c2b00000000000000000011",
                r.getServiceStartDate(), chosen)).execute().body().getData().get(0).getId());
        r.setServices(chosen);
        r.setTimeZone(TimeZone.getDefault().getID());
        r.setAddress("Boulevard, 12, Downtown Dubai, Dubai");
        r.setPromoCode("");
        // nanoTime keeps the fort id and merchant reference distinct between calls in one run.
        r.setFort_id("fort" + System.nanoTime()); // as after the gateway answered "paid"
        r.setMerchant_reference(Long.toHexString(System.nanoTime()));
        assertTrue(api.bookLater(token(), r).execute().isSuccessful());
        // Three days ahead puts the slot two days out in the past for the backend.
        backend.moveClock(AHEAD);
        ahead = true;
        MyBookingData done = onServer().get(0);
        // The test needs status 5 before the app shows the booking, so a wrong status fails here
        // rather than later on screen.
        assertEquals(5, done.getStatus());
        return done;
    }

    private static List<MyBookingData> onServer() throws Exception {
        return api()
                .getBookings(token(), new MyBookingRequest(2, 1, "", new ArrayList<String>())).execute().body().getData();
    }

    /** My bookings from the side menu, on its Past tab once the booking's row shows. */
    private static DashboardActivity pastBookings(String order) throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "My Bookings");
        idle(500);
        tap(dashboard, "Past");
        // Each poll calls list() again, so the check searches freshly laid-out rows for the
        // booking's order id.
        waitFor(() -> withText(list(dashboard, R.id.recyclerView_bookings), order) != null);
        idle(500);
        return dashboard;
    }

    private static View list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A RecyclerView in a test gets no real layout pass; an exact 1080×8000 pixel size lets it
        // bind many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** Touches the bar at the given star, as a finger would. */
    private static void touch(CustomRatingBar bar, int star) {
        // Centre of the given star, taking the bar as five equal cells: for a 500-pixel bar, star
        // 4 gives x = 500 × 3.5 / 5 = 350.
        float x = bar.getWidth() * (star - 0.5f) / 5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // UP comes 80 ms after DOWN at the same point, so the bar sees one tap at that star.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static boolean shows(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void rateACompletedBookingFromThePastTab() throws Exception {
        signedInUser();
        MyBookingData booking = completedBooking(10, "Beard trim");
        DashboardActivity d = pastBookings(booking.getServiceOrderId());
        View row = list(d, R.id.recyclerView_bookings);
        assertNotNull(withText(row, "Completed"));
        tap(d, "Rate");
        DetailsActivity rate = follow(d);
        assertTrue(topFragment(rate, R.id.container) instanceof RateStylishFragment);

        // Every bar must be rated.
        touch(rate.findViewById(R.id.ratingbarstyle), 5);
        touch(rate.findViewById(R.id.ratingbarexp), 4);
        tap(rate, "Submit Rating");
        assertTrue(shows(rate, "Please rate all three categories."));
        assertEquals(0, onServer().get(0).getRatingStatus());

        touch(rate.findViewById(R.id.ratingbartool), 3);
        ((EditText) rate.findViewById(R.id.edit_comment)).setText("Quick and tidy");
        idle(500);
        tap(rate, "Submit Rating");
        // Waits until the reply dialog is actually showing, not just created.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Thank you for your rating", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        idle(500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // Confirming the reply finishes the rating screen.
        assertTrue(rate.isFinishing());

        MyBookingData rated = onServer().get(0);
        assertEquals(1, rated.getRatingStatus());
        assertEquals(5f, rated.getRating().getStylistRating(), 0.01);
        assertEquals(4f, rated.getRating().getExperience(), 0.01);
        assertEquals(3f, rated.getRating().getToolsRating(), 0.01);
        // The average of 5, 4 and 3 is 4.
        assertEquals(4f, rated.getRating().getAverage(), 0.01);
        assertEquals("Quick and tidy", rated.getRating().getComment());

        // Robolectric does not deliver activity results by itself; this hands the rating screen's
        // result code and intent back to the dashboard, as the system would on finish.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent,
                shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        idle(500);
        // Once the result arrives, the row no longer offers "Rate" but still reads "Completed".
        assertNull(withText(list(d, R.id.recyclerView_bookings), "Rate"));
        assertNotNull(withText(list(d, R.id.recyclerView_bookings), "Completed"));

        // Its details now show the rating instead of asking for one.
        idle(500);
        // Tapping the order id opens that booking's details.
        tap(d, booking.getServiceOrderId());
        DetailsActivity details = follow(d);
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter() != null);
        View rows = list(details, R.id.recyclerview);
        assertTrue(topFragment(details, R.id.container) instanceof com.briritor.fragments.bookingdetails.MyBookingDetailsFragment);
        assertEquals(3f, ((CustomRatingBar) rows.findViewById(R.id.ratingbartool)).getScore(), 0.01);
        assertNotNull(withText(rows, "Quick and tidy"));
        // A rated past booking offers no cancel.
        assertNull(withText(details.getWindow().getDecorView(), "Cancel Booking"));
    }
}
