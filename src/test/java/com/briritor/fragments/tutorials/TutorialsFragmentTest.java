/*
 * Starts from the launcher activity and checks its first screen, the tutorial fragment. The tests
 * check four pages, the first page's fragment type, and the indicator's private position after
 * moving the pager. They also check that Skip opens the dashboard without the logged-in flag, and
 * that Sign In and Sign Up each replace the container's fragment.
 */
package com.briritor.fragments.tutorials;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.fragments.login.LoginFragment;
import com.briritor.fragments.registration.RegistrationFragment;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tutorial reached from the start: pages, indicator, skip, sign in and sign up. */
public class TutorialsFragmentTest extends AppTestSupport {

    private LoginSignUpActivity start() throws Exception {
        return launched();
    }

    @Test
    public void pagesSwipeWithTheIndicatorAndSkipOpensTheDashboardAsAGuest() throws Exception {
        LoginSignUpActivity activity = start();
        assertTrue(topFragment(activity, R.id.container) instanceof TutorialsFragment);
        ViewPager pager = activity.findViewById(R.id.pager_tutorials);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof TutorialFirstFragment);

        pager.setCurrentItem(2);
        idle(500);
        View indicator = activity.findViewById(R.id.pager_indicator);
        // Reads the indicator's private field "mPosition" by reflection, so renaming that field
        // breaks this check; page 2 set on the pager must give position 2.
        assertEquals(2, (int) ReflectionHelpers.getField(indicator, "mPosition"));

        tap(activity, "Skip");
        DashboardActivity dashboard = follow(activity);
        // With false as the default, this passes both when false is stored and when the key is
        // absent.
        assertFalse(Utils.getInstance().getValue("is_logged_in", false, dashboard));
    }

    @Test
    public void signInAndSignUpOpenTheirScreens() throws Exception {
        LoginSignUpActivity activity = start();
        tap(activity, "Sign In");
        assertTrue(topFragment(activity, R.id.container) instanceof LoginFragment);

        // Back removes the login screen so the tutorial, with its Sign Up button, is on top again.
        activity.onBackPressed();
        idle(500);
        tap(activity, "Sign Up");
        assertTrue(topFragment(activity, R.id.container) instanceof RegistrationFragment);
    }
}
