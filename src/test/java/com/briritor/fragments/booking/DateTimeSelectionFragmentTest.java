package com.briritor.fragments.booking;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingRequest;
import com.briritor.api.request.Service;
import com.briritor.fragments.search_stylist.StylistSearchFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: book a stylist for later from the dashboard: date and time, address, stylist, summary, payment. */
public class DateTimeSelectionFragmentTest extends AppTestSupport {

    private TimeZone hostZone;

    /** The person lives where the stylists work; the tap guard's last tap lies before this test's clock. */
    @Before
    public void inDubai() {
        hostZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dubai"));
        ReflectionHelpers.setField(MultipleClickHandler.getInstance(), "mLastClickTime", -500L);
    }

    @After
    public void backHome() {
        TimeZone.setDefault(hostZone);
    }

    private static Service api() {
        return APIHelper.getInstance().createService();
    }

    private static String token() {
        return Utils.getInstance().getValue("token", "", RuntimeEnvironment.getApplication());
    }

    /** The seed's demo customer (a saved default address, loyalty points), stored as the login screen stores it. */
    private static void demoCustomer() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail("demo@example.com");
        request.setPassword("demo1234");
        request.setType(3);
        request.setSnsType(1);
        LoginResponse login = api().loginUser(request).execute().body();
        Utils.getInstance().saveUserDataToLocal(RuntimeEnvironment.getApplication(), login.getData());
        Utils.getInstance().saveValue("is_logged_in", true, RuntimeEnvironment.getApplication());
        Utils.getInstance().saveValue("token", login.getToken(), RuntimeEnvironment.getApplication());
        Data.getInstance().setProfileData(login.getData());
    }

    /** Dashboard with one Beard trim picked, then "Schedule": the date and time screen. */
    private static DetailsActivity schedule() throws Exception {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.list_services);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        idle(500);
        row(list, "Beard trim", R.id.btn_add_service).performClick();
        idle(600);
        tap(home, "Schedule");
        DetailsActivity details = follow(home);
        assertTrue(topFragment(details, R.id.container) instanceof DateTimeSelectionFragment);
        return details;
    }

    private static void pickDay(DetailsActivity a, LocalDate day) {
        View v = find(top(a), day);
        v.performClick();
        idle(600);
    }

    private static View find(View v, LocalDate day) {
        if (v.getClass().getSimpleName().equals("DayView")
                && ReflectionHelpers.callInstanceMethod(v, "getDate").equals(CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), day);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> wheel(DetailsActivity a) {
        List<String> items = new ArrayList<>();
        for (Object o : (List<?>) ReflectionHelpers.getField(top(a).findViewById(R.id.timePicker), "mData")) items.add(String.valueOf(o));
        return items;
    }

    /** Drags the wheel slowly until the time rests in its middle row, while the screen draws its frames. */
    private static void spinTo(DetailsActivity a, String time) {
        View wheel = top(a).findViewById(R.id.timePicker), root = wheel.getRootView();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float distance = wheel(a).indexOf(time) * (int) ReflectionHelpers.getField(wheel, "mItemHeight");
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 25; i++)
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - distance * Math.min(i, 20) / 20, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2600, MotionEvent.ACTION_UP, x, y - distance, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            idle(16);
            root.draw(canvas);
        }
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d;
        return null;
    }

    private static void press(String button) throws Exception {
        waitFor(() -> dialogWith(button) != null);
        tapIn(dialogWith(button).getWindow().getDecorView(), button);
    }

    /** This user's upcoming booking on the day at 13:15 Dubai time (09:15 UTC), if any. */
    private static MyBookingData booking(LocalDate day) throws Exception {
        for (MyBookingData b : api().getBookings(token(), new MyBookingRequest(1, 1, "", new ArrayList<String>())).execute().body().getData())
            if (b.getServiceStartDate().startsWith(day + "T09:15")) return b;
        return null;
    }

    @Test
    public void bookForLaterPaysWithPointsAfterTheCardIsDeclined() throws Exception {
        demoCustomer();
        int points = api().getLoyaltyPoints(token()).execute().body().getLoyaltyPoints();
        DetailsActivity a = schedule();
        LocalDate when = LocalDate.now().plusDays(2);
        pickDay(a, when);
        spinTo(a, "13:15");
        tapIn(top(a), "Continue");

        // The demo customer's saved address is the default one; "Proceed" asks for free stylists there.
        waitFor(() -> withText(top(a), "Boulevard Plaza Tower 1, 1204") != null);
        tapIn(top(a), "Proceed");
        waitFor(() -> topFragment(a, R.id.container) instanceof StylistSearchFragment);
        idle(1000);
        tapIn(top(a), "List");
        // Other tests book too: the first stylist listed is a free one.
        View first = ((RecyclerView) top(a).findViewById(R.id.recyclerView_stylist)).getChildAt(0);
        String stylist = shownTexts(first).get(0);
        first.findViewById(R.id.button_bookStylist).performClick();
        idle(1000);
        assertTrue(topFragment(a, R.id.container) instanceof BookingLaterSummaryFragment);

        // calculate_amounts: 60 + transport 20 + processing 3 = 83; the points offer comes up on its own.
        waitFor(() -> withText(top(a), "AED 83") != null);
        List<String> shown = shownTexts(top(a));
        assertTrue(shown.toString(), shown.contains("Beard trim (30 min) x1: ") && shown.contains("Boulevard Plaza Tower 1, 1204, Downtown Dubai, Dubai"));
        press("No");

        // A promo code lowers the total (10 % of 60) and rules out points until it is cancelled.
        ((EditText) top(a).findViewById(R.id.ed_promo_code)).setText("WELCOME10");
        tapIn(top(a), "APPLY");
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
        assertNull(booking(when));

        tapIn(top(a), "Redeem Points");
        press("Yes");
        waitFor(() -> topFragment(a, R.id.container) instanceof ThanksForBookingFragment);
        MyBookingData booked = booking(when);
        assertEquals(stylist, booked.getStylistId().getFirstName() + " " + booked.getStylistId().getLastName());
        assertEquals("Boulevard Plaza Tower 1, 1204, Downtown Dubai, Dubai", booked.getAddress());
        assertEquals(points - 80, api().getLoyaltyPoints(token()).execute().body().getLoyaltyPoints());
        tapIn(top(a), "My Bookings");
        assertTrue(a.isFinishing());
        assertEquals(192, shadowOf(a).getResultCode());
    }

    @Test
    public void todaysTimesStartTwoHoursAheadAndTenDaysCanBePicked() throws Exception {
        signedInUser();
        DetailsActivity a = schedule();
        // Two hours ahead, up to the next quarter: 14:00 gives 16:00, 14:01 16:15, 14:50 17:00.
        LocalTime now = LocalTime.now();
        int quarters = now.getHour() * 4 + 8 + (now.getMinute() + 14) / 15;
        if (quarters >= 96) {
            assertTrue(wheel(a).isEmpty());
            assertNotNull(withText(top(a), "No slots available for this date"));
        } else {
            assertEquals(LocalTime.MIDNIGHT.plusMinutes(15 * quarters).toString(), wheel(a).get(0));
            assertEquals(96 - quarters, wheel(a).size());
        }
        MaterialCalendarView calendar = top(a).findViewById(R.id.calenderView);
        LocalDate last = LocalDate.now().plusDays(9);
        assertEquals(CalendarDay.today(), calendar.getMinimumDate());
        assertEquals(CalendarDay.from(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth()), calendar.getMaximumDate());
        pickDay(a, LocalDate.now().plusDays(1));
        assertEquals(96, wheel(a).size());
        assertEquals("00:00", wheel(a).get(0));
    }

    @Test
    public void proceedingWithoutAnAddressAsksForOne() throws Exception {
        signedInUser();
        DetailsActivity a = schedule();
        pickDay(a, LocalDate.now().plusDays(1));
        tapIn(top(a), "Continue");
        press("OK");
        assertNotNull(withText(top(a), "No saved addresses yet.\nTap here to add one."));
        int calls = backend.log().size();
        tapIn(top(a), "Proceed");
        assertNotNull(withText(a.getWindow().getDecorView(), "Please select an address."));
        assertEquals(calls, backend.log().size());
    }
}
