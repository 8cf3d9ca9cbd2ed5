/*
 * Tests the forgotten-password flow through the login screen, with each step driven through
 * AppTestSupport helpers. Both tests start from forgotScreen, which walks a freshly launched
 * LoginSignUpActivity to ForgotPasswordFragment. One test follows e-mail, emailed code and new
 * password to the login screen and logs in with that password. The other checks the refusals for
 * bad input, an unknown account and a wrong code before it reaches the new-password screen with a
 * phone number.
 */
package com.briritor.fragments.forgot_password;

import android.content.DialogInterface;
import android.app.AlertDialog;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.fragments.login.LoginFragment;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.fragments.reset_password.ResetPasswordFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten password from the login screen: code, verification, new password, then log in with it. */
public class ForgotPasswordFragmentTest extends AppTestSupport {

    /**
     * Signs in and then taps Forgot password, asserting the fragment is on top so each test begins
     * on the same screen.
     */
    private static LoginSignUpActivity forgotScreen() throws Exception {
        LoginSignUpActivity activity = launched();
        tap(activity, "Sign In");
        // A short idle between the two taps gives the login screen time to appear before its link
        // is tapped.
        idle(100);
        tap(activity, "Forgot password?");
        assertTrue(topFragment(activity, R.id.container) instanceof ForgotPasswordFragment);
        return activity;
    }

    @Test
    public void resetWithTheEmailedCodeThenLogInWithTheNewPassword() throws Exception {
        String email = registeredUser();
        LoginSignUpActivity activity = forgotScreen();
        type(activity, R.id.editText_email, email);
        tap(activity, "Send Code");
        waitFor(() -> topFragment(activity, R.id.container) instanceof OtpVerificationFragment);
        idle(500);
        // The code screen must show the address the code went to, next to the entered_email label.
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        assertTrue(shown.contains(email));
        assertTrue(shown.contains(activity.getString(R.string.entered_email)));

        type(activity, R.id.editText_otp_phone, otpFor(email));
        tap(activity, "Verify");
        waitFor(() -> topFragment(activity, R.id.container) instanceof ResetPasswordFragment);
        idle(500);
        // A back press here must not leave the screen: the assertion expects ResetPasswordFragment
        // still on top.
        activity.onBackPressed();
        idle(500);
        assertTrue(topFragment(activity, R.id.container) instanceof ResetPasswordFragment);

        type(activity, R.id.edt_password, "fresh123");
        type(activity, R.id.edt_confirm_password, "fresh124");
        // The string press returns is compared with the message the app shows: differing passwords
        // give password_missmatch, and the matching pair "fresh" still gets validate_password
        // while "fresh123" is accepted.
        assertEquals(activity.getString(R.string.password_missmatch), press(activity, "Submit"));
        type(activity, R.id.edt_password, "fresh");
        type(activity, R.id.edt_confirm_password, "fresh");
        assertEquals(activity.getString(R.string.validate_password), press(activity, "Submit"));
        type(activity, R.id.edt_password, "fresh123");
        type(activity, R.id.edt_confirm_password, "fresh123");
        press(activity, "Submit");
        // The success alert can come after a delay, so the test waits until a dialog exists and is
        // showing before casting it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("Your password has been reset"));
        // Confirming the alert must lead back to LoginFragment, where the new password is used.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertTrue(topFragment(activity, R.id.container) instanceof LoginFragment);

        type(activity, R.id.editText_email, email);
        type(activity, R.id.editText_password, "fresh123");
        press(activity, "Sign In");
        // A successful sign-in finishes the activity, and follow gives the one it started.
        waitFor(activity::isFinishing);
        assertTrue(follow(activity) instanceof DashboardActivity);
    }

    @Test
    public void inputChecksAndTheServersMessagesForUnknownUsersAndWrongCodes() throws Exception {
        String email = registeredUser();
        // Takes the nine characters at positions 4 to 12 of the registered e-mail as that
        // account's phone number.
        String phone = email.substring(4, 13);
        LoginSignUpActivity activity = forgotScreen();
        String invalid = activity.getString(R.string.please_enter_valid_email_phone);
        // Empty input, seven digits and an address with nothing after the @ are all refused with
        // the same message.
        assertEquals(invalid, press(activity, "Send Code"));
        type(activity, R.id.editText_email, "1234567");
        assertEquals(invalid, press(activity, "Send Code"));
        type(activity, R.id.editText_email, "nobody@");
        assertEquals(invalid, press(activity, "Send Code"));
        // Builds an unused, well-formed address from the phone digits so the server answers with
        // its no-account message.
        type(activity, R.id.editText_email, "nobody" + phone + "@example.com");
        press(activity, "Send Code");
        waitFor(() -> "No account found with this email/phone".equals(snackbar(activity)));

        type(activity, R.id.editText_email, phone);
        press(activity, "Send Code");
        waitFor(() -> topFragment(activity, R.id.container) instanceof OtpVerificationFragment);
        idle(500);
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains(phone));
        type(activity, R.id.editText_otp_phone, "12345");
        // Five digits are refused before anything is sent: the code must have six digits.
        assertEquals(activity.getString(R.string.six_digit_otp_phone), press(activity, "Verify"));
        // The code sent to the phone is looked up with its +971 prefix.
        String code = otpFor("+971" + phone);
        // Picks a six-digit code sure to be wrong: if the real code is 000000 it types 111111,
        // otherwise 000000.
        type(activity, R.id.editText_otp_phone, code.equals("000000") ? "111111" : "000000");
        press(activity, "Verify");
        waitFor(() -> "Invalid OTP".equals(snackbar(activity)));

        // After resending, the newest code for the phone is read again and it passes.
        press(activity, "Resend code");
        waitFor(() -> "A verification code was sent".equals(snackbar(activity)));
        type(activity, R.id.editText_otp_phone, otpFor("+971" + phone));
        press(activity, "Verify");
        waitFor(() -> topFragment(activity, R.id.container) instanceof ResetPasswordFragment);
    }
}
