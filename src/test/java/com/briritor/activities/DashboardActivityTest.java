/*
 * Drives DashboardActivity under Robolectric with the shared helpers of AppTestSupport, on a fixed
 * 411x891 dp screen. Signed-in tests store a session with signedInUser and arrive through the
 * launcher, while the guest test builds the dashboard directly with nothing stored. Each menu step
 * reopens the drawer, clicks a row, then draws frames so the slide has ended before any check. The
 * badge test declares a receiver for BADGE_COUNT_UPDATE, and lastBadge reads the count from the
 * newest such broadcast.
 */
package com.briritor.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.fragments.loyalty_program.LoyaltyFragment;
import com.briritor.fragments.my_profile.MyProfileFragment;
import com.briritor.fragments.mybookings.MyBookingsFragment;
import com.briritor.fragments.others.OthersFragment;
import com.briritor.fragments.services.ServiceFragment;
import com.briritor.fragments.settings.SettingsFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's side menu, the guest lock, log out and the bell badge. */
@Config(qualifiers = "w411dp-h891dp")
public class DashboardActivityTest extends AppTestSupport {

    /** The launcher routes a stored session straight to the dashboard. */
    private DashboardActivity home() throws Exception {
        return launched();
    }

    private static DrawerLayout drawer(DashboardActivity home) {
        return home.findViewById(R.id.drawer_layout);
    }

    /** Taps the menu button and lets the drawer slide in, frame by frame as the screen draws it. */
    private static void openDrawer(DashboardActivity home) {
        home.findViewById(R.id.btn_menu).performClick();
        // 40 frames give the slide time to finish; menu asserts the drawer is open straight after
        // this returns.
        frames(home.getWindow().getDecorView(), 40);
    }

    /**
     * Opens the drawer and checks it is open. It then clicks the view that holds the row's label,
     * not the label itself, and draws 40 more frames so the closing slide ends before the caller
     * checks the drawer and the container.
     */
    private static void menu(DashboardActivity home, String title) {
        openDrawer(home);
        assertTrue(drawer(home).isDrawerOpen(GravityCompat.START));
        ((View) withText(home.findViewById(R.id.recycler_navigation), title).getParent()).performClick();
        frames(home.getWindow().getDecorView(), 40);
    }

    /**
     * Reads the dashboard's title bar; for My Profile the expected text is empty.
     */
    private static String title(DashboardActivity home) {
        return ((TextView) home.findViewById(R.id.txt_title_dashboard)).getText().toString();
    }

    @Test
    public void eachMenuRowOpensItsScreenWithItsTitle() throws Exception {
        signedInUser();
        DashboardActivity home = home();
        // Each row holds a menu label, the fragment class expected on top of R.id.container, and
        // the title expected after it. For example, "Help" must leave OthersFragment on top and
        // "Help" in the title.
        Object[][] rows = {
                {"My Bookings", MyBookingsFragment.class, "Booking Status"},
                {"My Profile", MyProfileFragment.class, ""},
                {"Loyalty Program", LoyaltyFragment.class, "Loyalty Program"},
                {"Settings", SettingsFragment.class, "Settings"},
                {"Help", OthersFragment.class, "Help"},
                {"Book a Service", ServiceFragment.class, "Find & Book"}};
        // All rows run on one dashboard in this order, each starting from the screen the previous
        // row left; the drawer must be closed after each pick.
        for (Object[] row : rows) {
            menu(home, (String) row[0]);
            assertFalse(drawer(home).isDrawerOpen(GravityCompat.START));
            assertEquals(row[1], topFragment(home, R.id.container).getClass());
            assertEquals(row[2], title(home));
        }
    }

    @Test
    public void aGuestHasNoMenuNoBellAndALockedDrawer() throws Exception {
        // Built directly, with no signedInUser, so no session is stored and the dashboard treats
        // the user as a guest; idle(500) lets its start-up work run first.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer(home).getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, home.findViewById(R.id.btn_menu).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_notifications).getVisibility());
        // With the menu hidden, the guest leaves through the on-screen Back, which must finish the
        // dashboard.
        tap(home, "Back");
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndShowsTheLoginFlow() throws Exception {
        signedInUser();
        DashboardActivity home = home();
        openDrawer(home);

        // Cancel must dismiss the dialog and leave is_logged_in true; the second round confirms
        // with OK.
        tap(home, "Log out");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), home.getString(R.string.logout_description)));
        tap(dialog, "Cancel");
        assertFalse(dialog.isShowing());
        assertTrue(Utils.getInstance().getValue("is_logged_in", false, home));

        idle(500);
        // Log out is tapped again without reopening the drawer.
        tap(home, "Log out");
        // A new dialog is shown, so the latest one must be fetched again.
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog, "OK");
        assertFalse(dialog.isShowing());
        // OK must clear the stored flag, the token and the profile data, finish the dashboard and
        // start LoginSignUpActivity with TutorialsFragment on top.
        assertFalse(Utils.getInstance().getValue("is_logged_in", false, home));
        assertEquals("", Utils.getInstance().getValue("token", "", home));
        assertNull(Data.getInstance().getProfileData(home));
        assertTrue(home.isFinishing());
        LoginSignUpActivity login = follow(home);
        assertTrue(topFragment(login, R.id.container) instanceof com.briritor.fragments.tutorials.TutorialsFragment);
    }

    /**
     * Dialog version of the tap helper: it looks for the label in the dialog's own window, fails
     * naming the missing text rather than with a NullPointerException, clicks, then idles 500 ms.
     */
    private static void tap(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("dialog shows no " + text, view);
        view.performClick();
        idle(500);
    }

    @Test
    public void theBellShowsTheServerCountAndTheLauncherBadgeFollows() throws Exception {
        signedInUser();
        // A launcher that takes badge counts, so the app's badge broadcasts can be seen.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Badges");
        // Registers the launcher component and its filter with the shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForReceiver(
                launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        // The controller is kept so the dashboard's lifecycle can be driven by hand below.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity home = controller.get();
        TextView badge = home.findViewById(R.id.textView_notificationCount);
        // The new user's welcome notification is the one unread.
        waitFor(() -> "1".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The launcher badge carries the same count as the bell.
        assertEquals(1, lastBadge());

        // Opening the list reads it; back on the dashboard the bell and the launcher badge clear.
        home.findViewById(R.id.btn_notifications).performClick();
        MenuActivity list = follow(home);
        // Waits until the list screen stores notification_count as 0; the default of -1 keeps the
        // wait going while nothing is stored.
        waitFor(() -> Utils.getInstance().getValue("notification_count", -1, list) == 0);
        // The full stop, restart and resume cycle brings the dashboard back into view so it
        // rereads the stored count.
        controller.pause().stop().restart().resume();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, lastBadge());

        // A stored count above 99 (pushes count it up) shows as "99+" when the dashboard returns.
        controller.pause().stop();
        // The value is written while the dashboard is stopped, so only the restart can pick it up;
        // restart alone, without resume, must be enough for the bell and the broadcast to update.
        Utils.getInstance().saveValue("notification_count", 150, home);
        controller.restart();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // 150 is over 99, so the bell shows "99+" while the launcher broadcast still carries 150.
        assertEquals("99+", badge.getText().toString());
        assertEquals(150, lastBadge());
    }

    /**
     * Scans the application's sent broadcasts from newest to oldest and returns badge_count of the
     * first BADGE_COUNT_UPDATE it finds, or -1 if that extra is absent. After sends of 1 then 0 it
     * returns 0. It throws when no such broadcast was sent at all.
     */
    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        throw new AssertionError("no badge sent to the launcher");
    }
}
