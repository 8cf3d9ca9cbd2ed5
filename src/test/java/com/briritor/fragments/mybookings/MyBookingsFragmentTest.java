/*
 * Drives My bookings from the side menu. book() creates paid book-later bookings through the API
 * at Dubai times, and rows() lays the list out tall enough that every row is bound, then collects
 * the order numbers. The first test uses two bookings to check the row order and contents, live
 * search with both ways of clearing it, the calendar day filter, reset, and the Past and All tabs.
 * The second test creates eleven bookings to check that scrolling past the first page of ten loads
 * the eleventh exactly once and leaves no loader row.
 */
package com.briritor.fragments.mybookings;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.Service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My bookings from the side menu: tabs and badges, search, calendar filter, reset, paging. */
public class MyBookingsFragmentTest extends AppTestSupport {

    /** A paid book-later booking in Downtown Dubai at the given Dubai time, sent as the booking screens send it. */
    private static ZonedDateTime book(int days, int hour, int minute, String service) throws Exception {
        // Keeps every service whose name equals the given one exactly. If none match, the booking
        // is sent with an empty service list.
        com.briritor.api.request.Service api = api();
        List<Service> chosen = new ArrayList<>();
        for (Service s : api.getServices().execute().body().getData())
            if (s.getName().equals(service)) { s.setQuantity(1); chosen.add(s); }
        // Dubai wall-clock time converted to the device zone; with a UTC default zone, 3 days
        // ahead at 10:00 Dubai time becomes 06:00.
        ZonedDateTime at = ZonedDateTime.now(ZoneId.of("Asia/Dubai")).plusDays(days).withHour(hour).withMinute(minute)
                .withZoneSameInstant(ZoneId.systemDefault());
        BookingRequest r = new BookingRequest();
        r.setServiceStartDate(at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        // The first bookLater call, with a BookStylist body, returns the free stylists; the
        // booking goes to the first of them.
        r.setStylistId(api.bookLater(token(), new BookStylist("5c2a00000000000000000001", "5c2b00000000000000000011",
                r.getServiceStartDate(), chosen)).execute().body().getData().get(0).getId());
        r.setServices(chosen);
        r.setTimeZone(TimeZone.getDefault().getID());
        r.setAddress("Boulevard, 12, Downtown Dubai, Dubai");
        r.setPromoCode("");
        // Unique payment ids from nanoTime; no gateway is contacted.
        r.setFort_id("fort" + System.nanoTime()); // as after the gateway answered "paid"
        r.setMerchant_reference(Long.toHexString(System.nanoTime()));
        assertTrue(api.bookLater(token(), r).execute().isSuccessful());
        return at;
    }

    private static DashboardActivity openMyBookings() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "My Bookings");
        assertTrue(topFragment(dashboard, R.id.container) instanceof MyBookingsFragment);
        return dashboard;
    }

    /** The order numbers the list shows, top first, laid out on a tall screen. */
    private static List<String> rows(DashboardActivity d) {
        RecyclerView list = d.findViewById(R.id.recyclerView_bookings);
        // A 20000-pixel-high exact measure makes the RecyclerView lay out all rows instead of only
        // those that fit on a normal screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> orders = new ArrayList<>();
        // Only texts made of "BK" followed by digits count as order numbers; every other text in a
        // row is ignored.
        for (String text : shownTexts(list)) if (text.matches("BK\\d+")) orders.add(text);
        return orders;
    }

    @Test
    public void tabsSearchCalendarFilterAndReset() throws Exception {
        signedInUser();
        ZonedDateTime haircutAt = book(3, 10, 0, "Haircut");
        book(4, 11, 0, "Beard trim");
        List<MyBookingData> current = api()
                .getBookings(token(), new MyBookingRequest(1, 1, "", new ArrayList<String>())).execute().body().getData();
        // The first two bookings the API returns are named haircut and beard, and the list must
        // show them in that same order.
        String haircut = current.get(0).getServiceOrderId(), beard = current.get(1).getServiceOrderId();

        DashboardActivity d = openMyBookings();
        waitFor(() -> rows(d).size() == 2);
        assertEquals(Arrays.asList(haircut, beard), rows(d));
        View list = d.findViewById(R.id.recyclerView_bookings);
        assertNotNull(withText(list, "Accepted"));
        assertNotNull(withText(list, "AED 145"));

        // Search as one types; the cross brings every booking back.
        ((EditText) d.findViewById(R.id.edit_search_box)).setText("beard");
        waitFor(() -> rows(d).equals(Collections.singletonList(beard)));
        idle(500);
        d.findViewById(R.id.imageView_cross).performClick();
        waitFor(() -> rows(d).size() == 2);
        // So does deleting the text.
        idle(500);
        ((EditText) d.findViewById(R.id.edit_search_box)).setText("beard");
        waitFor(() -> rows(d).equals(Collections.singletonList(beard)));
        ((EditText) d.findViewById(R.id.edit_search_box)).getText().clear();
        waitFor(() -> rows(d).size() == 2);

        // The calendar filter keeps the bookings of the picked day.
        idle(500);
        // Opens the calendar dialog. The day is taken from haircutAt, which is already in the
        // device zone, so it is the local date the calendar shows.
        d.findViewById(R.id.imageView8).performClick();
        idle(500);
        Dialog calendar = ShadowDialog.getLatestDialog();
        shownDay(calendar.findViewById(R.id.calenderView), haircutAt.toLocalDate()).performClick();
        idle(500);
        calendar.findViewById(R.id.btn_ok).performClick();
        // The haircut is 3 days out and the beard trim 4, so picking the haircut's day leaves only
        // it.
        waitFor(() -> rows(d).equals(Collections.singletonList(haircut)));

        // Reset drops both the search text and the days.
        idle(500);
        ((EditText) d.findViewById(R.id.edit_search_box)).setText("haircut");
        waitFor(() -> rows(d).equals(Collections.singletonList(haircut)));
        idle(500);
        // Reset must bring back both bookings and empty the search box, clearing the text and the
        // picked day together.
        d.findViewById(R.id.imageView_reset).performClick();
        waitFor(() -> rows(d).size() == 2);
        assertEquals("", ((EditText) d.findViewById(R.id.edit_search_box)).getText().toString());

        // Nothing is over yet; the third tab holds them all.
        tap(d, "Past");
        waitFor(() -> withText(d.getWindow().getDecorView(), "No bookings found") != null);
        assertTrue(rows(d).isEmpty());
        tap(d, "All");
        waitFor(() -> rows(d).size() == 2);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        signedInUser();
        // i % 6 spreads the bookings over days 1 to 6, and i / 6 puts them at 16:30 or 17:30, so
        // no two share a slot. For example, i = 7 gives day 2 at 17:30.
        for (int i = 0; i < 11; i++) book(1 + i % 6, 16 + i / 6, 30, "Kids haircut");
        DashboardActivity d = openMyBookings();
        RecyclerView list = d.findViewById(R.id.recyclerView_bookings);
        // The first page holds ten bookings.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle(500);
        // Scrolling far beyond the content reaches the end of the list, which is what asks for the
        // next page.
        list.scrollBy(0, 100000);
        // The loader row counts as an item until the page arrives: wait for the eleventh booking.
        waitFor(() -> rows(d).size() == 11);
        // The last page came back short: a further scroll finds nothing more, and no loader row stays.
        idle(500);
        list.scrollBy(0, 100000);
        // After the short last page, another scroll must leave the count at 11, with neither a
        // second request's rows nor a lingering loader row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, rows(d).size());
        assertNull(withText(d.getWindow().getDecorView(), "No bookings found"));
    }
}
