/*
 * Reaches the stylist step of booking for later, then tests its map and list views against the
 * test backend under the Asia/Dubai zone. search() makes a new user with two addresses, picks a
 * haircut, a date and a time slot, and chooses the second address. It then proceeds, so stylists
 * are searched for the given city and area. The map tests read private fields of
 * StylistMapFragment by reflection (the map, its marker list and a marker counter) and touch the
 * map's drawing surface at a marker's projected point. The list test drives the search text, the
 * filters and the favourite star, and checks favourites through the API.
 */
package com.briritor.fragments.search_stylist;

import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.fragments.booking.BookingLaterSummaryFragment;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking for later, the stylist step: the map of free stylists with its info window and dialog, and the list with search, filters and stars. */
public class StylistSearchFragmentTest extends AppTestSupport {

    /**
     * Area ids passed to search(), each used with its own city id in the tests.
     */
    private static final String JUMEIRAH = "5c2b00000000000000000013", KHALIFA_CITY = "5c2b00000000000000000023";

    /** The person lives where the stylists work. */
    @Rule
    public final TestRule inDubai = timeZone("Asia/Dubai");

    /**
     * A new user with two addresses, the first (Sharjah) the default: dashboard, a haircut,
     * "Schedule", the day after tomorrow at 14:45, the other address picked, "Proceed".
     */
    private static DetailsActivity search(String city, String area) throws Exception {
        signedInUser();
        // The first address is added first and the second is the one under test; the responses of
        // these calls are not checked.
        for (String[] place : new String[][]{{"5c2a00000000000000000003", "5c2b00000000000000000031", "Corner Road"}, {city, area, "Palm Street"}}) {
            Address address = new Address();
            address.setLocationId(place[0]);
            address.setSublocationId(place[1]);
            address.setAddress_title_id("5c3a00000000000000000001");
            address.setStreet_name(place[2]);
            address.setUnit_number("3");
            api().AddAddress(token(), address).execute();
        }
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView services = home.findViewById(R.id.list_services);
        // All five services must be bound before a row can be tapped.
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() == 5);
        idle(500);
        row(services, "Haircut", R.id.btn_add_service).performClick();
        idle(600);
        tap(home, "Schedule");
        DetailsActivity a = follow(home);
        // The day two days after today in the default zone.
        dayView(top(a), LocalDate.now().plusDays(2)).performClick();
        idle(600);
        // Slot index 14 * 4 + 3 = 59, which with four slots per hour from 00:00 is 14:45, the time
        // the method comment gives.
        spin(top(a).findViewById(R.id.timePicker), 14 * 4 + 3);
        tapIn(top(a), "Continue");
        waitFor(() -> withText(top(a), "Palm Street, 3") != null);
        tapIn(top(a), "Palm Street, 3");
        // Proceed is tapped only once the picked row's radio button is checked.
        waitFor(() -> ((RadioButton) row(top(a), "Palm Street, 3", R.id.radioButton)).isChecked());
        tapIn(top(a), "Proceed");
        waitFor(() -> topFragment(a, R.id.container) instanceof StylistSearchFragment);
        idle(1000);
        return a;
    }

    private static StylistMapFragment map(DetailsActivity a) {
        // The map is a child fragment of the top fragment; null when it is absent.
        for (Fragment f : topFragment(a, R.id.container).getChildFragmentManager().getFragments()) if (f instanceof StylistMapFragment) return (StylistMapFragment) f;
        return null;
    }

    /** Taps the map where the stylist's marker is drawn. */
    private static void tapMarker(StylistMapFragment map, int index) {
        // These are private field names, so renaming them in StylistMapFragment breaks the tests
        // only at run time.
        GoogleMap googleMap = ReflectionHelpers.getField(map, "mGoogleMap");
        List<Marker> markers = ReflectionHelpers.getField(map, "markerArrayList");
        // Projects the marker's position to screen pixels with the map's current projection.
        Point p = googleMap.getProjection().toScreenLocation(markers.get(index).getPosition());
        // The drawing surface is found by its class's simple name.
        View surface = find(map.getView(), "MapCanvasView");
        long t = SystemClock.uptimeMillis();
        // Touches 5 pixels above the projected point, inside the marker image, which sits above
        // its anchor.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        idle(600);
    }

    /** The view of the type. */
    private static View find(View v, String type) {
        // Depth-first: the view itself, then its children in order, and the first match wins.
        if (v.getClass().getSimpleName().equals(type)) return v;
        // For a view that is not a ViewGroup the loop ends at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void theMapShowsPhotoMarkersWhoseInfoWindowOpensTheProfileAndBooks() throws Exception {
        DetailsActivity a = search("5c2a00000000000000000001", JUMEIRAH);
        StylistMapFragment map = map(a);
        List<Marker> markers = ReflectionHelpers.getField(map, "markerArrayList");
        // A markerIndex equal to the marker count is taken to mean all markers are placed.
        waitFor(() -> markers.size() == 3 && (int) ReflectionHelpers.getField(map, "markerIndex") == 3);
        // A resource id of 0 on each icon is how the test tells photo markers from resource icons.
        for (Marker m : markers) assertEquals("photo marker", 0, (int) ReflectionHelpers.getField(m.getIcon(), "resourceId"));

        tapMarker(map, 1);
        View window = map.getView().findViewById(R.id.info_window_container);
        // Exactly the name and "Book", in that order.
        assertEquals("[Karim Mansour, Book]", shownTexts(window).toString());
        GoogleMap googleMap = ReflectionHelpers.getField(map, "mGoogleMap");
        Point at = googleMap.getProjection().toScreenLocation(markers.get(1).getPosition());
        float density = a.getResources().getDisplayMetrics().density;
        // The window is centred on the marker horizontally, within 1 pixel.
        assertEquals(at.x, window.getX() + window.getWidth() / 2f, 1);
        // The window's bottom sits 40 dp above the marker's point: with density 2, 80 pixels
        // above.
        assertEquals(at.y - 40 * density, window.getY() + window.getHeight(), 1);
        // The same marker again hides its window, and once more shows it.
        tapMarker(map, 1);
        assertEquals(View.INVISIBLE, window.getVisibility());
        tapMarker(map, 1);
        assertEquals(View.VISIBLE, window.getVisibility());
        tapIn(window, "Karim Mansour");
        assertTrue(topFragment(a, R.id.container) instanceof StylistProfileFragment);
        // The profile shows the stylist's review count once it loads.
        waitFor(() -> withText(top(a), "REVIEWS(1)") != null && withText(top(a), "Karim Mansour") != null);
        // Back returns to the map with the info window still present.
        a.onBackPressed();
        idle(600);

        tapIn(map.getView().findViewById(R.id.info_window_container), "Book");
        assertTrue(topFragment(a, R.id.container) instanceof BookingLaterSummaryFragment);
        // The summary receives the chosen stylist's id as "parcel_key".
        assertEquals("5c4a00000000000000000002", topFragment(a, R.id.container).getArguments().getString("parcel_key"));
    }

    @Test
    public void stylistsAtOneSpotAreListedInADialogInsteadOfAnInfoWindow() throws Exception {
        DetailsActivity a = search("5c2a00000000000000000002", KHALIFA_CITY);
        StylistMapFragment map = map(a);
        // Two markers in this area.
        waitFor(() -> (int) ReflectionHelpers.getField(map, "markerIndex") == 2);
        tapMarker(map, 0);
        // A marker shared by several stylists opens a dialog listing them instead of the info
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = shownTexts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Yousef Saleh") && shown.contains("Layla Nasser"));
        // The info window stays hidden while the dialog is up.
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.info_window_container).getVisibility());

        row(dialog.getWindow().getDecorView(), "Layla Nasser", R.id.button_detailStylist).performClick();
        idle(600);
        // The dialog closes as the profile opens.
        assertTrue(!dialog.isShowing() && topFragment(a, R.id.container) instanceof StylistProfileFragment);
        waitFor(() -> withText(top(a), "Layla Nasser") != null);
    }

    @Test
    public void theListSearchesFiltersAndStarsStylists() throws Exception {
        DetailsActivity a = search("5c2a00000000000000000001", JUMEIRAH);
        tapIn(top(a), "List");
        RecyclerView list = top(a).findViewById(R.id.recyclerView_stylist);
        // Three stylists before any search or filter.
        assertEquals(3, list.getAdapter().getItemCount());

        // Free text ignores case and spaces.
        ((EditText) top(a).findViewById(R.id.edittext_search)).setText("ka R");
        waitFor(() -> names(list).equals("[Karim Mansour]"));
        ((EditText) top(a).findViewById(R.id.edittext_search)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle(600);

        // The star adds the favourite on the server; the filters keep favourites or sort by rating.
        row(list, "Maya Rahman", R.id.imageView_favourite).performClick();
        waitFor(() -> favourites().contains("Maya Rahman"));
        idle(600);
        // imageView7 opens the filter choices.
        top(a).findViewById(R.id.imageView7).performClick();
        idle(600);
        tapIn(top(a), "Favourite stylists");
        waitFor(() -> names(list).equals("[Maya Rahman]"));
        top(a).findViewById(R.id.imageView7).performClick();
        idle(600);
        tapIn(top(a), "Highest rated");
        // Highest rating first.
        waitFor(() -> names(list).equals("[Maya Rahman, Sara Haddad, Karim Mansour]"));

        // A second tap on the star removes the favourite on the server.
        row(list, "Maya Rahman", R.id.imageView_favourite).performClick();
        waitFor(() -> !favourites().contains("Maya Rahman"));
        idle(600);
        row(list, "Sara Haddad", R.id.button_detailStylist).performClick();
        idle(600);
        assertTrue(topFragment(a, R.id.container) instanceof StylistProfileFragment);
        waitFor(() -> withText(top(a), "REVIEWS(2)") != null);
    }

    private static String names(RecyclerView list) {
        // A short idle lets the filtered rows bind before they are read.
        idle(100);
        List<String> names = new ArrayList<>();
        // Keeps only texts with a space, taken here to be the stylists' full names, in shown
        // order.
        for (String text : shownTexts(list)) if (text.contains(" ")) names.add(text);
        return names.toString();
    }

    private static List<String> favourites() throws Exception {
        List<String> names = new ArrayList<>();
        // Favourite names as the server holds them, independent of the screen.
        for (Stylist s : api().getFavoriteList(token()).execute().body().getData()) names.add(s.getName());
        return names;
    }
}
