/*
 * Tests the edit-profile screen opened from My Profile. It covers name updates, a save with
 * nothing changed, and a phone change that takes effect only after OTP verification.
 * openEditProfile signs in a new user, keeps the e-mail in a field and can hand back the
 * dashboard, so its header can be checked after a save. onServer reads the stored profile by
 * logging in with the e-mail or the phone, and otpFor gives the code sent to a number, so each
 * step is checked on the server as well as on the screen.
 */
package com.briritor.fragments.editprofile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.singleton.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile from My profile: names saved, a phone change verified by OTP, checks in order. */
public class EditProfileFragmentTest extends AppTestSupport {

    /**
     * Set by openEditProfile, and read by the first test to check the e-mail field and to look up
     * the profile on the server.
     */
    private String email;

    /** Dashboard, side menu, My Profile, Edit profile. */
    private DetailsActivity openEditProfile(DashboardActivity[] dashboardOut) throws Exception {
        email = signedInUser();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        fromSideMenu(dashboard, "My Profile");
        idle(500);
        tap(dashboard, "Edit profile");
        // A caller may pass a one-element array to get the dashboard back; null skips this.
        if (dashboardOut != null) dashboardOut[0] = dashboard;
        DetailsActivity details = follow(dashboard);
        assertTrue(topFragment(details, R.id.container) instanceof EditProfileFragment);
        return details;
    }

    private static String text(DetailsActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Taps the button and waits for a snackbar with the given text. */
    private static void submitAndSee(DetailsActivity a, String button, String expected) throws Exception {
        idle(500);
        tap(a, button);
        waitFor(() -> withText(a.getWindow().getDecorView(), expected) != null);
        idle(3500);
    }

    /** The profile as the server holds it, read by logging in with the given e-mail or phone. */
    private static ProfileData onServer(String login) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail(login);
        request.setPassword("secret12");
        request.setType(3);
        // body() is the parsed login response, and getData gives the profile the server holds.
        return api().loginUser(request).execute().body().getData();
    }

    @Test
    public void namesAreSavedAndAPhoneChangeIsVerifiedByOtp() throws Exception {
        DashboardActivity[] dashboard = new DashboardActivity[1];
        DetailsActivity a = openEditProfile(dashboard);
        assertEquals(email, text(a, R.id.edittextEmail));
        String oldPhone = text(a, R.id.edittextphone);

        type(a, R.id.edittextFname, "Maryam");
        type(a, R.id.edittextlname, "Haddad");
        submitAndSee(a, "Save Changes", "Your profile has been updated");
        ProfileData server = onServer(email);
        assertEquals("Maryam", server.getFirstName());
        assertEquals("Haddad", server.getLastName());
        assertEquals("Maryam", Data.getInstance().getProfileData(a).getFirstName());
        // The dashboard kept from openEditProfile now shows the new full name.
        assertNotNull(withText(dashboard[0].getWindow().getDecorView(), "Maryam Haddad"));

        // Nothing changed now.
        submitAndSee(a, "Save Changes", "Your profile is already up to date.");

        // A new phone: the OTP screen opens; the code the server sent to it confirms the change.
        String newPhone = "5" + oldPhone.substring(1, 8) + (oldPhone.charAt(8) == '9' ? '0' : (char) (oldPhone.charAt(8) + 1));
        // newPhone starts with 5, keeps digits 1 to 7 of the old number and moves the ninth digit
        // up by one, with 9 wrapping to 0. So 501234567 becomes 501234568, and 501234569 becomes
        // 501234560.
        type(a, R.id.edittextphone, newPhone);
        idle(500);
        tap(a, "Save Changes");
        waitFor(() -> topFragment(a, R.id.container) instanceof OtpVerificationFragment);
        idle(500);
        assertNotNull(withText(a.getWindow().getDecorView(), newPhone));
        // Until the code is verified, the server still holds the old phone.
        assertEquals(oldPhone, onServer(email).getPhone());

        type(a, R.id.editText_otp_phone, "123");
        // A three-digit code fails the 6-digit length check.
        submitAndSee(a, "Verify", "Please enter the 6-digit verification code.");
        String sent = otpFor("+971" + newPhone);
        // This code is sure to differ from the one sent: 111111 if the sent code is 000000, and
        // 000000 otherwise.
        type(a, R.id.editText_otp_phone, sent.equals("000000") ? "111111" : "000000");
        submitAndSee(a, "Verify", "Invalid OTP");
        // The log size is taken before the resend, so only lines written by the resend are
        // searched.
        int lines = backend.log().size();
        submitAndSee(a, "Resend code", "A new code was sent to your phone");
        // After the resend, the log has an OTP line for the new number carrying the code that
        // otpFor now gives.
        assertTrue(backend.log().subList(lines, backend.log().size()).contains("OTP " + otpFor("+971" + newPhone) + " for +971" + newPhone));
        type(a, R.id.editText_otp_phone, otpFor("+971" + newPhone));
        idle(500);
        tap(a, "Verify");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your phone number has been updated", shadowOf(done).getMessage().toString());
        idle(500);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(800);
        // Confirming returns to the edit form, which now shows the new number.
        assertTrue(topFragment(a, R.id.container) instanceof EditProfileFragment);
        assertEquals(newPhone, text(a, R.id.edittextphone));
        assertEquals(newPhone, onServer(email).getPhone());
        // The new phone now works as a login.
        assertEquals("Maryam", onServer(newPhone).getFirstName());
    }

    @Test
    public void checksRunInOrderBeforeAnythingIsSent() throws Exception {
        DetailsActivity a = openEditProfile(null);
        // Nothing below may reach the server.
        int calls = backend.log().size();
        type(a, R.id.edittextFname, "");
        submitAndSee(a, "Save Changes", "Please enter your first name.");
        // Two letters fail the 4 to 25 rule. The empty last name is reported only after this,
        // because the first-name checks run first.
        type(a, R.id.edittextFname, "Al");
        type(a, R.id.edittextlname, "");
        submitAndSee(a, "Save Changes", "First name must be 4 to 25 characters.");
        type(a, R.id.edittextFname, "Alia");
        submitAndSee(a, "Save Changes", "Please enter your last name.");
        type(a, R.id.edittextlname, "Abc");
        submitAndSee(a, "Save Changes", "Last name must be 4 to 25 characters.");
        type(a, R.id.edittextlname, "Abcd");
        // Seven digits fail the mobile number check.
        type(a, R.id.edittextphone, "5012345");
        submitAndSee(a, "Save Changes", "Please enter a valid mobile number.");
        assertEquals(calls, backend.log().size());
    }
}
