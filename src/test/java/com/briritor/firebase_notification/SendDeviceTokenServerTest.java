/*
 * Logs in through LoginSignUpActivity's form and checks that the device token reaches the server,
 * counting matching lines in the backend's request log. Robolectric queues started services
 * without running them, so run resolves each queued intent through the manifest and starts the
 * declared service by hand. A token-refresh intent then runs MyFirebaseInstanceIDService, which
 * must queue SendDeviceTokenServer again for a second send.
 */
package com.briritor.firebase_notification;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** After log in, and on a token refresh, the device token is sent to the server. */
public class SendDeviceTokenServerTest extends AppTestSupport {

    private static final String SENT = "PUT /update_device_token 200";

    /**
     * Counts matching lines over the whole log, so the test compares against a count taken before
     * its own sends.
     */
    private static long sent() {
        return backend.log().stream().filter(SENT::equals).count();
    }

    /** Delivers a started service's intent as Android would: to the component the manifest declares. */
    private static void run(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved through the manifest with flags 0; null means no service is declared for the
        // intent, and the assertion names it.
        ResolveInfo declared = app.getPackageManager().resolveService(intent, 0);
        assertNotNull("not in the manifest: " + intent, declared);
        Class<?> type = Class.forName(declared.serviceInfo.name);
        // Any other resolved class is run as MyFirebaseInstanceIDService; either is created, then
        // given startCommand with flags 0 and start id 1.
        if (type == SendDeviceTokenServer.class) {
            Robolectric.buildService(SendDeviceTokenServer.class, intent).create().startCommand(0, 1);
        } else {
            Robolectric.buildService(MyFirebaseInstanceIDService.class, intent).create().startCommand(0, 1);
        }
    }

    @Test
    public void logInSendsTheDeviceTokenAndATokenRefreshSendsItAgain() throws Exception {
        String email = signedInUser();
        Application app = RuntimeEnvironment.getApplication();
        // signedInUser stores a session; clearing the flag and the token makes launched reach the
        // login screen instead of the dashboard.
        Utils.getInstance().saveValue("is_logged_in", false, app);
        Utils.getInstance().saveValue("token", "", app);

        LoginSignUpActivity activity = launched();
        // Sign In is tapped before the fields are filled and again after; the second tap submits
        // the email and the password.
        tap(activity, "Sign In");
        ((EditText) activity.findViewById(R.id.editText_email)).setText(email);
        ((EditText) activity.findViewById(R.id.editText_password)).setText("secret12");
        tap(activity, "Sign In");
        waitFor(activity::isFinishing);

        // The login must have queued the token sender, which is run by hand here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, SendDeviceTokenServer.class), started.getComponent());
        long before = sent();
        run(started);
        waitFor(() -> sent() == before + 1);

        // Setting the package keeps the implicit refresh intent within the app when it is
        // resolved.
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        run(refresh);
        // Running the refresh service must queue the token sender again, which sends a second
        // time.
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, SendDeviceTokenServer.class), again.getComponent());
        run(again);
        waitFor(() -> sent() == before + 2);
    }
}
