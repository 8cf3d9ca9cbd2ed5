/*
 * Tests the Get in Touch form in MenuActivity, opened directly with fragment code 15. A sent
 * message appears in the backend log as "Contact message from <email>: <subject>", which is how
 * sent detects delivery. The length checks show locally and write no such line. A stopped backend
 * leads to the connection-failure alert, and the backend is started again on its old port inside a
 * finally block, so a server is back even if the wait fails.
 */
package com.briritor.fragments.contact_us;

import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.MenuActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** "Get in touch" (MenuActivity 15, as the help screen opens it). */
public class ContactUsFragmentTest extends AppTestSupport {

    private static MenuActivity getInTouch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("fragment", 15);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        idle(500);
        assertEquals("Get in Touch", ((TextView) menu.findViewById(R.id.txt_title_dashboard)).getText().toString());
        return menu;
    }

    private static void type(MenuActivity menu, String subject, String message) {
        ((EditText) menu.findViewById(R.id.edt_subject)).setText(subject);
        ((EditText) menu.findViewById(R.id.editText)).setText(message);
    }

    /**
     * The match is on the subject alone, which the backend logs after the sender's e-mail.
     */
    private boolean sent(String email) {
        return backend.log().contains("Contact message from " + email + ": Late stylist");
    }

    @Test
    public void aMessageReachesTheServerWhichThanksAndTheFormClears() throws Exception {
        String email = signedInUser();
        MenuActivity menu = getInTouch();
        type(menu, "Late stylist", "My stylist came twenty minutes late today.");
        tap(menu, "Send");

        waitFor(() -> sent(email));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Thank you, we will get back to you soon"));
        // The thank-you dialog comes with both fields emptied.
        assertEquals("", ((EditText) menu.findViewById(R.id.edt_subject)).getText().toString());
        assertEquals("", ((EditText) menu.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void subjectAndDescriptionLengthsAreChecked() throws Exception {
        String email = signedInUser();
        MenuActivity menu = getInTouch();
        // Each row holds a subject, a description and the name of the string expected. The
        // subjects have 0, 3 and 26 characters, and the descriptions have 0, 3 and 151.
        String[][] cases = {
                {"", "A long enough message", "enter_subject"},
                {"Hey", "A long enough message", "enter_subject"},
                {"abcdefghijklmnopqrstuvwxyz", "A long enough message", "enter_subject"},
                {"Hello", "", "enter_description"},
                {"Hello", "Hey", "enter_description"},
                {"Hello", new String(new char[151]).replace('\0', 'x'), "enter_description"}};
        for (String[] c : cases) {
            type(menu, c[0], c[1]);
            tap(menu, "Send");
            String shown = c[2].equals("enter_subject") ? menu.getString(R.string.enter_subject)
                    : menu.getString(R.string.enter_description);
            assertNotNull(c[0] + "/" + c[1], withText(menu.getWindow().getDecorView(), shown));
            // Waiting out the message shows that it goes away, so the next case cannot be matched
            // by a stale one.
            idle(4000);
            assertNull(withText(menu.getWindow().getDecorView(), shown));
        }
        // No case reached the server.
        assertFalse(backend.log().stream().anyMatch(line -> line.startsWith("Contact message from " + email)));
    }

    @Test
    public void whenTheServerCannotBeReachedTheLoaderGoesAndOopsShows() throws Exception {
        signedInUser();
        MenuActivity menu = getInTouch();
        type(menu, "Late stylist", "My stylist came twenty minutes late today.");
        // The port is read from BASE_URL so the restarted backend listens where the app sends its
        // requests.
        int port = Uri.parse(menu.getString(R.string.BASE_URL)).getPort();
        backend.stop();
        try {
            tap(menu, "Send");
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            // This runs even if the wait fails, so the shared backend field holds a running server
            // afterwards.
            backend = Backend.start(port);
        }
        Dialog oops = ShadowDialog.getLatestDialog();
        assertNotNull(withText(oops.getWindow().getDecorView(), menu.getString(R.string.failed_toconnnect_server)));
        // Every other dialog shown so far, the loader among them, must be closed by now.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a dialog besides the alert is still up", shown != oops && shown.isShowing());
        }
        // The typed subject stays in place after a failed send.
        assertEquals("Late stylist", ((EditText) menu.findViewById(R.id.edt_subject)).getText().toString());
    }
}
