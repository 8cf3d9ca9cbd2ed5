/*
 * Tests the saved-addresses screen reached from My Profile against the test backend. It covers
 * adding through the city, area and title pickers, editing, choosing the default, deleting after a
 * confirmation, the form's checks and a five-address limit. openAddresses() walks the menus,
 * fill() and pick() drive the form, and save() submits and confirms the reply dialog. onServer()
 * and byStreet() read back the stored addresses, so screen actions are checked against the server.
 * Helpers wait or idle after each step because an action's request or dialog completes later.
 */
package com.briritor.fragments.saved_addresses;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.my_addresses.Address;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved addresses from My profile: add through the pickers, edit, default, delete, checks, limit. */
public class MyAddressesFragmentTest extends AppTestSupport {

    /** Dashboard, side menu, My Profile, Saved addresses. */
    private DetailsActivity openAddresses() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "My Profile");
        idle(500);
        tap(dashboard, "Saved addresses");
        DetailsActivity details = follow(dashboard);
        assertTrue(topFragment(details, R.id.container) instanceof MyAddressesFragment);
        return details;
    }

    /**
     * Robolectric keeps the latest AlertDialog created, shown or not, so callers compare it with
     * an earlier one or check isShowing.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle(500);
    }

    private static List<Address> onServer() throws Exception {
        return api().getSavedAddresses(token()).execute().body().getAddress();
    }

    private static Address byStreet(String street) throws Exception {
        // First address whose street matches exactly, or null; a null makes the caller's next
        // getter throw.
        for (Address x : onServer()) if (street.equals(x.getStreet_name())) return x;
        return null;
    }

    /** Waits until no spinner (nor any other dialog) is up. */
    private static void settled() throws Exception {
        // Checks every shown dialog, not only the latest, since a spinner counts as a dialog too.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        idle(500);
    }

    /** Opens a field's picker once its list is there, and taps the row with the text. */
    private static void pick(DetailsActivity a, int field, String text) throws Exception {
        // Waits out any loading dialog so the field tap is not made while a request is still
        // running.
        settled();
        a.findViewById(field).performClick();
        waitFor(() -> a.findViewById(R.id.recycler_pick_location) != null);
        idle(500);
        View v = withText(a.findViewById(R.id.recycler_pick_location), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // The picker closing means the choice was taken.
        waitFor(() -> a.findViewById(R.id.recycler_pick_location) == null);
    }

    /** The add form with city, area and title picked, the unit typed and the given street. */
    private static void fill(DetailsActivity a, String city, String area, String title, String street) throws Exception {
        // button2 opens the add form; at the limit it refuses instead, as the second test shows.
        a.findViewById(R.id.button2).performClick();
        idle(1000);
        pick(a, R.id.editText_your_location, city);
        pick(a, R.id.editText_your_subLocation, area);
        pick(a, R.id.editText_your_addressName, title);
        type(a, R.id.editText_your_streetAddress, street);
        // Unit "12" makes the rows read "<street>, 12", the text row() and the tests search for.
        type(a, R.id.editText_your_unitAddress, "12");
        idle(500);
    }

    /** Saves the form and confirms the "Gotcha!" reply, which closes the form; returns its message. */
    private static String save(DetailsActivity a) throws Exception {
        // Remembers the current dialog so the wait accepts only one that appears after submit.
        AlertDialog before = dialog();
        a.findViewById(R.id.button_submit).performClick();
        waitFor(() -> dialog() != before && dialog().isShowing());
        AlertDialog reply = dialog();
        assertEquals("Gotcha!", shadowOf(reply).getTitle().toString());
        idle(500);
        press(reply, DialogInterface.BUTTON_POSITIVE);
        // The message is read from the shadow after the dialog is dismissed.
        return shadowOf(reply).getMessage().toString();
    }

    /** The address row showing the given first line. */
    private static View row(DetailsActivity a, String line) {
        View v = withText(a.getWindow().getDecorView(), line);
        while (v.getId() != R.id.item_address) v = (View) v.getParent();
        return v;
    }

    @Test
    public void addEditDefaultAndDeleteAddresses() throws Exception {
        signedInUser();
        DetailsActivity a = openAddresses();
        // The empty-state text means the list request came back with no addresses; a "Where are
        // you?" prompt is also open and is dismissed next.
        waitFor(() -> a.findViewById(R.id.textView_noAddressFound).getVisibility() == View.VISIBLE);
        assertEquals("Where are you?", shadowOf(dialog()).getTitle().toString());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        fill(a, "Dubai", "Dubai Marina", "Home", "Marina Walk");
        assertEquals("Address added", save(a));
        fill(a, "Abu Dhabi", "Corniche", "Work", "Corniche Road");
        assertEquals("Address added", save(a));
        Address home = byStreet("Marina Walk");
        assertEquals("Dubai Marina", home.getSublocation());
        assertEquals("Home", home.getAddressName());
        // The first address saved becomes the default without any action by the user.
        assertEquals(1, home.getDefault());
        assertTrue(((RadioButton) row(a, "Marina Walk, 12").findViewById(R.id.radioButton)).isChecked());

        // Edit: the form comes filled; a new street is saved on the same address.
        row(a, "Corniche Road, 12").findViewById(R.id.btn_edit_address).performClick();
        idle(1000);
        assertEquals("Corniche", ((EditText) a.findViewById(R.id.editText_your_subLocation)).getText().toString());
        type(a, R.id.editText_your_streetAddress, "Corniche Street");
        assertEquals("Address updated", save(a));
        assertEquals("Work", byStreet("Corniche Street").getAddressName());
        // Still two addresses: the edit updated one and added none.
        assertEquals(2, onServer().size());

        // A row tap makes that address the default, here and on the server.
        row(a, "Corniche Street, 12").performClick();
        waitFor(() -> ((RadioButton) row(a, "Corniche Street, 12").findViewById(R.id.radioButton)).isChecked());
        assertEquals(1, byStreet("Corniche Street").getDefault());
        // The old default is cleared, so only one address is default.
        assertEquals(0, byStreet("Marina Walk").getDefault());

        // Delete asks first: Cancel keeps the address, OK removes it.
        idle(500);
        row(a, "Marina Walk, 12").findViewById(R.id.btn_delete_address).performClick();
        idle(500);
        assertEquals("Are you sure you want to delete this address?", shadowOf(dialog()).getMessage().toString());
        // Negative is Cancel, so the server must still hold both.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, onServer().size());
        row(a, "Marina Walk, 12").findViewById(R.id.btn_delete_address).performClick();
        idle(500);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> withText(a.getWindow().getDecorView(), "Marina Walk, 12") == null);
        assertEquals(1, onServer().size());
    }

    @Test
    public void formChecksAndTheFiveAddressLimit() throws Exception {
        signedInUser();
        // Four addresses are made through the API so the screen starts one below the limit.
        for (int i = 1; i <= 4; i++) {
            Address x = new Address();
            x.setLocationId("5c2a00000000000000000001");
            x.setSublocationId("5c2b00000000000000000014");
            x.setAddress_title_id("5c3a00000000000000000003");
            x.setStreet_name("Street " + i);
            x.setUnit_number("12");
            assertTrue(api().AddAddress(token(), x).execute().isSuccessful());
        }
        DetailsActivity a = openAddresses();
        waitFor(() -> withText(a.getWindow().getDecorView(), "Street 1, 12") != null);

        // The fifth: with the pickers done but no street, the form asks for the street.
        fill(a, "Dubai", "Deira", "Other", "");
        a.findViewById(R.id.button_submit).performClick();
        idle(500);
        assertNotNull(withText(a.getWindow().getDecorView(), "Please enter your street address."));
        // Refused on the device: the server still holds four.
        assertEquals(4, onServer().size());
        type(a, R.id.editText_your_streetAddress, "Street 5");
        idle(500);
        assertEquals("Address added", save(a));
        assertEquals(5, onServer().size());

        // A sixth is refused before the form opens.
        a.findViewById(R.id.button2).performClick();
        idle(500);
        assertEquals("You can save up to 5 addresses.", shadowOf(dialog()).getMessage().toString());
        assertTrue(topFragment(a, R.id.container) instanceof MyAddressesFragment);
    }
}
