/*
 * Exercises the change-password screen reached from the dashboard's Settings, against the local
 * backend. openChangePassword walks the menus and returns the DetailsActivity that opens. fill
 * sets all three fields at once, and submitAndSee taps Update Password and waits for a given
 * message. login checks the outcome on the server through the HTTP code a login gets, so the tests
 * cover both what the screen shows and what the server then accepts.
 */
package com.briritor.fragments.change_password;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.login_signup.LoginRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password from Settings: local checks in order, the server's answer, the new password logs in. */
public class ChangePasswordFragmentTest extends AppTestSupport {

    /** Dashboard, side menu, Settings, Change password. */
    private DetailsActivity openChangePassword() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "Settings");
        idle(500);
        tap(dashboard, "Change password");
        DetailsActivity details = follow(dashboard);
        assertTrue(topFragment(details, R.id.container) instanceof ChangePasswordFragment);
        return details;
    }

    private static void fill(DetailsActivity a, String current, String password, String confirm) {
        ((EditText) a.findViewById(R.id.edt_current_password)).setText(current);
        ((EditText) a.findViewById(R.id.edt_password)).setText(password);
        ((EditText) a.findViewById(R.id.edt_confirm_password)).setText(confirm);
    }

    /** Submits and waits for a snackbar with the given text. */
    private static void submitAndSee(DetailsActivity a, String expected) throws Exception {
        idle(500);
        tap(a, "Update Password");
        waitFor(() -> withText(a.getWindow().getDecorView(), expected) != null);
        // This waits out the message just seen, so the next call finds its own text and not this
        // one.
        idle(3500);
    }

    private static int login(String email, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        request.setType(3);
        // Only the status code is read: 200 when the e-mail and password are accepted, 401 when
        // they are not, as asserted below.
        return api().loginUser(request).execute().code();
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        String email = signedInUser();
        DetailsActivity a = openChangePassword();
        // The new password has spaces around it and the confirmation has none, yet the match
        // passes and newpass1 logs in afterwards, so the screen trims the field before it compares
        // and sends it.
        fill(a, "secret12", " newpass1 ", "newpass1");
        idle(500);
        tap(a, "Update Password");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your password has been changed", shadowOf(done).getMessage().toString());
        idle(500);
        // Confirming the success dialog finishes the details screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertTrue(a.isFinishing());
        assertEquals(200, login(email, "newpass1"));
        // The old password no longer logs in.
        assertEquals(401, login(email, "secret12"));
    }

    @Test
    public void checksRunInOrderThenTheServerAnswers() throws Exception {
        String email = signedInUser();
        DetailsActivity a = openChangePassword();
        // The log size is taken before the local checks, because none of them may reach the
        // server.
        int calls = backend.log().size();
        fill(a, "", "", "");
        submitAndSee(a, "Please enter your current password.");
        fill(a, "secret12", "", "");
        submitAndSee(a, "Please enter a new password.");
        fill(a, "secret12", "abc12", "");
        // abc12 has five characters and the next value has twenty-one, so both fall outside the 6
        // to 20 rule.
        submitAndSee(a, "Password must be 6 to 20 characters.");
        fill(a, "secret12", "abcdefghij0123456789x", "");
        submitAndSee(a, "Password must be 6 to 20 characters.");
        fill(a, "secret12", " newpass1 ", "");
        submitAndSee(a, "Please confirm your new password.");
        fill(a, "secret12", "newpass1", "newpass2");
        submitAndSee(a, "Passwords do not match.");
        assertEquals(calls, backend.log().size());

        // A wrong current password does reach the server, which refuses it and leaves the old
        // password in force.
        fill(a, "wrongpass", "newpass1", "newpass1");
        submitAndSee(a, "Current password is incorrect");
        assertEquals(200, login(email, "secret12"));
    }
}
