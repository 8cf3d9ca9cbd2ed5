/*
 * Checks the Settings screen of a signed-in user, reached through openSettings, which signs in,
 * builds a DashboardActivity and opens Settings from the side menu. The push tests compare four
 * things: the switch, the locally stored preference read through Utils, the number of calls in the
 * backend log, and the server's value read back from a fresh login reply. The deletion test checks
 * the confirmation, the logout and that the account can no longer log in. openSettings has to run
 * first in each test because it sets the email that pushOnServer and the deletion check log in
 * with.
 */
package com.briritor.fragments.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push switch and account deletion, from Settings in the side menu. */
public class SettingsFragmentTest extends AppTestSupport {

    /**
     * Filled by openSettings from signedInUser and read by pushOnServer and the deletion test;
     * null until openSettings has run.
     */
    private String email;

    private DashboardActivity openSettings() throws Exception {
        email = signedInUser();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "Settings");
        idle(500);
        // Fails early if the side menu did not put SettingsFragment on top of the container.
        assertTrue(topFragment(dashboard, R.id.container) instanceof SettingsFragment);
        return dashboard;
    }

    private static AlertDialog dialog() {
        // Each call reads the latest AlertDialog again, so after a new prompt it returns that
        // prompt, not an earlier one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean stored(DashboardActivity d) {
        // The default of true means a preference never saved counts as on, so this only turns
        // false once a false value has been stored.
        return Utils.getInstance().getValue("push_notifications_enabled", true, d);
    }

    /** The server's value, as its login reply reports it. */
    private int pushOnServer() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword("secret12");
        request.setType(3);
        // Logs in again with the fixed password and type 3 and reads the push flag from the reply,
        // 1 when on and 0 when off in these tests; if the login fails, body() or getData() is null
        // and this throws NullPointerException.
        return api().loginUser(request).execute().body().getData().getPushNotification();
    }

    @Test
    public void turningOffAsksFirstAndTheStoredValueFollowsTheServer() throws Exception {
        DashboardActivity d = openSettings();
        CompoundButton toggle = d.findViewById(R.id.switch_notifications);
        assertTrue(toggle.isChecked());
        // The log size before any click, so it can show that keeping notifications on sent no
        // call.
        int calls = backend.log().size();

        // Keeping them on sends nothing.
        toggle.performClick();
        idle(500);
        assertEquals("If you turn notifications off you will miss booking updates. Keep them on?",
                shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertTrue(toggle.isChecked());
        assertEquals(calls, backend.log().size());

        // "No" turns them off on the server, and the stored value follows.
        toggle.performClick();
        idle(500);
        // The negative button sends the change, and waitFor holds until the stored value turns
        // false.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !stored(d));
        assertFalse(toggle.isChecked());
        assertEquals(0, pushOnServer());

        // The next dashboard asks to turn them on again and leads to this switch, now off.
        DashboardActivity next = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        AlertDialog ask = dialog();
        assertEquals("Push notifications are turned off. Turn them on in Settings to get booking updates.",
                shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(800);
        assertTrue(topFragment(next, R.id.container) instanceof SettingsFragment);
        CompoundButton again = next.findViewById(R.id.switch_notifications);
        assertFalse(again.isChecked());

        // Turning on is sent straight away.
        again.performClick();
        waitFor(() -> stored(next));
        assertTrue(again.isChecked());
        assertEquals(1, pushOnServer());
    }

    @Test
    public void deletingTheAccountAsksThenLogsOut() throws Exception {
        DashboardActivity d = openSettings();
        tap(d, "Delete account");
        AlertDialog ask = dialog();
        assertEquals("Are you sure you want to delete your account? This cannot be undone.",
                shadowOf(ask).getMessage().toString());
        // The negative button on the delete prompt cancels, so the dashboard must not be
        // finishing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertFalse(d.isFinishing());

        tap(d, "Delete account");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> d.isFinishing());
        assertEquals("Your account has been deleted", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
        // The default here is false, so this passes whether the logout stored false or removed the
        // key.
        assertFalse(Utils.getInstance().getValue("is_logged_in", false, d));

        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword("secret12");
        request.setType(3);
        // After deletion, logging in with the same credentials gets HTTP 404.
        assertEquals(404, api().loginUser(request).execute().code());
    }

    @Test
    public void aRefusedChangePutsTheSwitchBack() throws Exception {
        DashboardActivity d = openSettings();
        CompoundButton toggle = d.findViewById(R.id.switch_notifications);
        // Offline nothing is sent, and the switch keeps the stored value.
        online(false);
        toggle.performClick();
        idle(500);
        assertTrue(toggle.isChecked());
        online(true);

        // The server no longer takes this session.
        Utils.getInstance().saveValue("token", "revoked", d);
        toggle.performClick();
        idle(500);
        // "No" on the confirmation sends the change with that token; after the "Please log in
        // again" message the switch, the stored value and the server all still say on.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> withText(d.getWindow().getDecorView(), "Please log in again") != null);
        assertTrue(toggle.isChecked());
        assertTrue(stored(d));
        assertEquals(1, pushOnServer());
    }
}
