/*
 * Tests the login screen reached by tapping Sign In in a freshly launched LoginSignUpActivity,
 * through loginScreen. The tests cover a phone-number login, refusals for bad input and a wrong
 * password, Facebook sign-up and then login, and the password visibility toggle. A successful
 * login is checked three ways: the is_logged_in and token values saved through Utils, the started
 * DashboardActivity, and the server accepting the stored token. The Facebook test points the
 * stubs.facebook.settings system property at a properties file it writes, and the After method
 * clears that property after every test.
 */
package com.briritor.fragments.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.fragments.registration.RegistrationFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.Utils;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with e-mail or phone and password from the login screen reached through the tutorial. */
public class LoginFragmentTest extends AppTestSupport {

    /**
     * Asserts LoginFragment is on top so each test starts on the login form.
     */
    private static LoginSignUpActivity loginScreen() throws Exception {
        LoginSignUpActivity activity = launched();
        tap(activity, "Sign In");
        assertTrue(topFragment(activity, R.id.container) instanceof LoginFragment);
        return activity;
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheDashboard() throws Exception {
        String email = registeredUser();
        // Takes the nine characters at positions 4 to 12 of the registered e-mail as that
        // account's phone number; the phone number alone is enough to log in.
        String phone = email.substring(4, 13);
        LoginSignUpActivity activity = loginScreen();

        type(activity, R.id.editText_email, phone);
        type(activity, R.id.editText_password, "secret12");
        tap(activity, "Sign In");
        waitFor(activity::isFinishing);

        // A successful login stores is_logged_in and the token, and the profile kept by Data
        // carries the account's e-mail.
        assertTrue(Utils.getInstance().getValue("is_logged_in", false, activity));
        String token = Utils.getInstance().getValue("token", "", activity);
        assertTrue(follow(activity) instanceof DashboardActivity);
        assertEquals(email, Data.getInstance().getProfileData(activity).getEmail());
        // The stored token is one the server accepts for this user.
        assertEquals(200, api().getFaqs(token).execute().code());
    }

    @Test
    public void inputChecksAndTheServersMessageForAWrongPassword() throws Exception {
        String email = registeredUser();
        LoginSignUpActivity activity = loginScreen();
        String invalid = activity.getString(R.string.please_enter_valid_email_phone);

        // Empty input, seven digits and an incomplete address all get the same message; a valid
        // address with no password gets please_enter_password.
        assertEquals(invalid, press(activity, "Sign In"));
        type(activity, R.id.editText_email, "1234567");
        assertEquals(invalid, press(activity, "Sign In"));
        type(activity, R.id.editText_email, "someone@");
        assertEquals(invalid, press(activity, "Sign In"));
        type(activity, R.id.editText_email, email);
        assertEquals(activity.getString(R.string.please_enter_password), press(activity, "Sign In"));

        type(activity, R.id.editText_password, "wrong-one");
        press(activity, "Sign In");
        // The server's message for a wrong password appears on screen, nothing is saved as logged
        // in and no activity is started.
        waitFor(() -> withText(activity.getWindow().getDecorView(), "Incorrect password") != null);
        assertFalse(Utils.getInstance().getValue("is_logged_in", false, activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @After
    public void forgetTheFacebookIdentity() {
        // Clears the property after every test so the Facebook identity written by one test does
        // not reach another.
        System.clearProperty("stubs.facebook.settings");
    }

    /** An unknown Facebook identity registers (form filled in, then signed up); the next time it logs straight in. */
    @Test
    public void facebookRegistersAnUnknownIdentityThenLogsItIn() throws Exception {
        // Builds a nine-digit phone number starting with 5 from the clock: 12345678 microseconds
        // modulo 10^8 gives "512345678", so each run registers a new account.
        String phone = String.format("5%08d", (System.nanoTime() / 1000) % 100000000L);
        String email = "fb" + phone + "@example.com";
        File settings = File.createTempFile("facebook", ".properties");
        settings.deleteOnExit();
        // Writes the identity's id, names and e-mail as properties, then points
        // stubs.facebook.settings at that file.
        Files.write(settings.toPath(), ("id=77" + phone + "\nfirst_name=Farah\nlast_name=Khalid\nemail=" + email + "\n")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.facebook.settings", settings.getPath());

        LoginSignUpActivity activity = loginScreen();
        tap(activity, "Continue with Facebook");
        waitFor(() -> topFragment(activity, R.id.container) instanceof RegistrationFragment);
        idle(500);
        // The registration form is filled from the Facebook identity; the test adds the phone
        // number, a password and the accepted privacy box.
        assertEquals("Farah", ((EditText) activity.findViewById(R.id.editText_first_name)).getText().toString());
        assertEquals("Khalid", ((EditText) activity.findViewById(R.id.editText_last_name)).getText().toString());
        assertEquals(email, ((EditText) activity.findViewById(R.id.editText_email)).getText().toString());
        type(activity, R.id.editText_phone, phone);
        type(activity, R.id.editText_password, "secret12");
        ((CheckBox) activity.findViewById(R.id.checkBox_privacyPolicy)).setChecked(true);
        tap(activity, "Sign Up");
        waitFor(() -> topFragment(activity, R.id.container) instanceof OtpVerificationFragment);
        idle(500);
        // Sign-up is verified with two codes, one for the phone with its +971 prefix and one for
        // the e-mail.
        type(activity, R.id.editText_otp_phone, otpFor("+971" + phone));
        type(activity, R.id.editText_otp_email, otpFor(email));
        tap(activity, "Verify");
        waitFor(activity::isFinishing);
        assertTrue(follow(activity) instanceof DashboardActivity);
        assertTrue(Utils.getInstance().getValue("is_logged_in", false, activity));

        // Clears the saved login state by hand, so the next Facebook tap has to log in again
        // without registering.
        Utils.getInstance().saveValue("is_logged_in", false, activity);
        Utils.getInstance().saveValue("token", "", activity);
        idle(600);
        LoginSignUpActivity again = loginScreen();
        tap(again, "Continue with Facebook");
        // The known identity skips registration: the activity finishes straight into the dashboard
        // with the same profile and a token the server accepts.
        waitFor(again::isFinishing);
        assertTrue(follow(again) instanceof DashboardActivity);
        assertEquals(email, Data.getInstance().getProfileData(again).getEmail());
        String token = Utils.getInstance().getValue("token", "", again);
        assertEquals(200, api().getFaqs(token).execute().code());
    }

    @Test
    public void theEyeIconShowsAndHidesThePassword() throws Exception {
        LoginSignUpActivity activity = loginScreen();
        EditText password = activity.findViewById(R.id.editText_password);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Show or hide password",
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The eye is found by its content description, not by id.
        View eye = found.get(0);
        type(activity, R.id.editText_password, "secret12");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        eye.performClick();
        // Showing the password removes the transformation and leaves the cursor at 8, the length
        // of "secret12".
        assertNull(password.getTransformationMethod());
        assertEquals(8, password.getSelectionStart());
        idle(600);
        eye.performClick();
        // A second click after the idle masks the password again.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
