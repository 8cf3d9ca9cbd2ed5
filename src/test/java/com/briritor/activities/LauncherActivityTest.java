/*
 * Runs LauncherActivity under Robolectric and checks where it routes. The offline case sets the
 * active network to null through the ConnectivityManager shadow and checks that the splash waits
 * with a refresh link and starts nothing. It then restores the saved network and refreshes. The
 * other case stores is_logged_in and expects DashboardActivity next. Both wait 2000 ms after setup
 * for the splash before checking.
 */
package com.briritor.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash plays its animation, then routes on; offline it offers a refresh. */
public class LauncherActivityTest extends AppTestSupport {

    @Test
    public void offlineSplashShowsRefreshThenRoutesOnWhenTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(2000);
        View refresh = splash.findViewById(R.id.txt_refresh);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txt_no_internet_connection).getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Refresh while still offline must start nothing.
        refresh.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, refresh routes to LoginSignUpActivity, since no login is stored,
        // and finishes the splash.
        idle(1000);
        refresh.performClick();
        assertTrue(follow(splash) instanceof LoginSignUpActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginRoutesToTheDashboard() throws Exception {
        Utils.getInstance().saveValue("is_logged_in", true, RuntimeEnvironment.getApplication());
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(2000);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
