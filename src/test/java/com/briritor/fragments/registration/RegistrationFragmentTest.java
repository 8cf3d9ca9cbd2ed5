/*
 * Walks through sign-up in LoginSignUpActivity against the test backend: a full registration with
 * both codes resent, the form's checks in order, and the code screen's checks. signUpScreen()
 * opens the registration fragment, and signedUp() fills a valid form for a fresh phone number and
 * waits for the code screen. otpFor() reads the code the backend currently holds for a phone
 * number or an e-mail address. Phone numbers come from the clock, so repeated runs do not reuse
 * accounts made earlier.
 */
package com.briritor.fragments.registration;

import android.content.Intent;
import android.widget.CheckBox;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up from the tutorial, verify both codes (after resending each) and land on the dashboard. */
public class RegistrationFragmentTest extends AppTestSupport {

    private static LoginSignUpActivity signUpScreen() throws Exception {
        LoginSignUpActivity activity = launched();
        tap(activity, "Sign Up");
        assertTrue(topFragment(activity, R.id.container) instanceof RegistrationFragment);
        return activity;
    }

    /**
     * Nine digits: "5" plus microseconds modulo 10^8, zero-padded; nanoTime 123456789012345 gives
     * 123456789012 µs, then 56789012, so "556789012".
     */
    private static String newPhone() {
        return String.format("5%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Fills the form for a new phone (e-mail "new<phone>@example.com"), signs up and waits for the code screen. */
    private static String signedUp(LoginSignUpActivity activity, String first, String last) throws Exception {
        String phone = newPhone();
        type(activity, R.id.editText_first_name, first);
        type(activity, R.id.editText_last_name, last);
        type(activity, R.id.editText_email, "new" + phone + "@example.com");
        type(activity, R.id.editText_phone, phone);
        type(activity, R.id.editText_password, "secret12");
        ((CheckBox) activity.findViewById(R.id.checkBox_privacyPolicy)).setChecked(true);
        tap(activity, "Sign Up");
        waitFor(() -> topFragment(activity, R.id.container) instanceof OtpVerificationFragment);
        return phone;
    }

    @Test
    public void signUpVerifiesBothCodesAfterResendingAndOpensTheDashboard() throws Exception {
        LoginSignUpActivity activity = signUpScreen();
        String phone = signedUp(activity, "Nora", "Hassan");
        String email = "new" + phone + "@example.com";
        idle(500);
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        // The code screen shows both places the codes were sent to.
        assertTrue(shown.contains(phone));
        assertTrue(shown.contains(email));
        // The backend holds the phone code under the number with +971 in front.
        String firstPhoneCode = otpFor("+971" + phone);
        String firstEmailCode = otpFor(email);

        tap(activity, "Resend code");
        waitFor(() -> "A new code was sent to your phone".equals(snackbar(activity)));
        idle(4000);
        tap(activity, "Resend email code");
        waitFor(() -> "A new code was sent to your email".equals(snackbar(activity)));
        // The concatenations differ when at least one of the two codes changed.
        assertNotEquals(firstPhoneCode + firstEmailCode, otpFor("+971" + phone) + otpFor(email));

        type(activity, R.id.editText_otp_phone, otpFor("+971" + phone));
        type(activity, R.id.editText_otp_email, otpFor(email));
        idle(600);
        tap(activity, "Verify");
        // Successful verification finishes the sign-up activity, starts the dashboard and stores
        // the session.
        waitFor(activity::isFinishing);
        assertTrue(follow(activity) instanceof DashboardActivity);
        assertTrue(Utils.getInstance().getValue("is_logged_in", false, activity));
        assertNotEquals("", Utils.getInstance().getValue("token", "", activity));

        // The server now holds a verified account that logs in with the typed password.
        LoginRequest login = new LoginRequest();
        login.setSnsType(1);
        login.setType(3);
        login.setEmail(email);
        login.setPassword("secret12");
        assertEquals(200, api().loginUser(login).execute().code());
    }

    @Test
    public void formChecksShowTheFirstFailureThenTheServersMessage() throws Exception {
        // The existing account's e-mail from signedInUser makes the server refuse the final
        // sign-up as a duplicate.
        String taken = signedInUser();
        // Clears the logged-in flag so the launched activity offers Sign Up as it would to a new
        // visitor.
        Utils.getInstance().saveValue("is_logged_in", false, RuntimeEnvironment.getApplication());
        LoginSignUpActivity activity = signUpScreen();
        // Columns are first name, last name, e-mail, phone, password and the name of the expected
        // message's string. Each row fixes the previous failure, so the rows also pin the order of
        // checks: "Sam" is not empty but fails range_first_name, and "Samir" moves on to the last
        // name. A number starting with 4 and an eight-digit number are both rejected.
        String[][] steps = {
                {"", "", "", "", "", "valid_first_name"},
                {"Sam", "", "", "", "", "range_first_name"},
                {"Samir", "", "", "", "", "valid_last_name"},
                {"Samir", "Li", "", "", "", "range_last_name"},
                {"Samir", "Lanes", "samir@", "", "", "validate_email"},
                {"Samir", "Lanes", taken, "", "", "phone_number_empty"},
                {"Samir", "Lanes", taken, "412345678", "", "valid_mobile_number"},
                {"Samir", "Lanes", taken, "51234567", "", "valid_mobile_number"},
                {"Samir", "Lanes", taken, newPhone(), "", "password_empty"},
                {"Samir", "Lanes", taken, newPhone(), "12345", "validate_password"},
                {"Samir", "Lanes", taken, newPhone(), "secret12", "please_accept_termsconditions"},
        };
        for (String[] step : steps) {
            type(activity, R.id.editText_first_name, step[0]);
            type(activity, R.id.editText_last_name, step[1]);
            type(activity, R.id.editText_email, step[2]);
            type(activity, R.id.editText_phone, step[3]);
            type(activity, R.id.editText_password, step[4]);
            // Looks the string up by name so the expected text follows the app's own resources.
            int message = activity.getResources().getIdentifier(step[5], "string", activity.getPackageName());
            // press returns the message the press produced; step[5] labels a failing row.
            assertEquals(step[5], activity.getString(message), press(activity, "Sign Up"));
        }

        ((CheckBox) activity.findViewById(R.id.checkBox_privacyPolicy)).setChecked(true);
        // With the box ticked, the form passes its local checks and the taken e-mail brings the
        // server's snackbar.
        press(activity, "Sign Up");
        waitFor(() -> "This email is already registered".equals(snackbar(activity)));
        assertFalse(topFragment(activity, R.id.container) instanceof OtpVerificationFragment);

        tap(activity, "Terms");
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Terms opens the URL from resources in a VIEW intent.
        assertEquals(activity.getString(R.string.TERMS_URL), terms.getDataString());
    }

    @Test
    public void codeChecksShowTheirMessagesThenTheServersMessageForWrongCodes() throws Exception {
        LoginSignUpActivity activity = signUpScreen();
        String phone = signedUp(activity, "Omar", "Saleh");
        String email = "new" + phone + "@example.com";

        String phoneCode = otpFor("+971" + phone), emailCode = otpFor(email);
        // A five-digit phone code with a correct e-mail code: the phone length check fires first.
        type(activity, R.id.editText_otp_phone, "12345");
        type(activity, R.id.editText_otp_email, emailCode);
        assertEquals(activity.getString(R.string.six_digit_otp_phone), press(activity, "Verify"));
        type(activity, R.id.editText_otp_phone, phoneCode);
        type(activity, R.id.editText_otp_email, "1234");
        assertEquals(activity.getString(R.string.six_digit_otp_email), press(activity, "Verify"));
        // Both codes are six digits but the e-mail one is wrong: it gets the phone code, or 000000
        // if the two codes happen to match.
        type(activity, R.id.editText_otp_email, phoneCode.equals(emailCode) ? "000000" : phoneCode);
        press(activity, "Verify");
        waitFor(() -> "Invalid OTP".equals(snackbar(activity)));
        assertFalse(activity.isFinishing());
        // A refused code leaves the user on the screen and not logged in.
        assertFalse(Utils.getInstance().getValue("is_logged_in", false, activity));
    }
}
