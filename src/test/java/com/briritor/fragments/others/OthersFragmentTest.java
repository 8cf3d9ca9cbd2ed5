/*
 * Tests the Help screen opened from the side menu. Each of the four link rows must start
 * ACTION_VIEW on the URL from its string resource, and "Get in touch" must start MenuActivity with
 * fragment 15. The fixed screen qualifier gives the decor view a real size for drawing the drawer
 * frames.
 */
package com.briritor.fragments.others;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The help screen from the side menu: its links open in the browser; "Get in touch" opens its screen. */
@Config(qualifiers = "w411dp-h891dp")
public class OthersFragmentTest extends AppTestSupport {

    /** Menu button, the drawer slides in as the screen draws it, then the "Help" row. */
    private static DashboardActivity help() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        home.findViewById(R.id.btn_menu).performClick();
        View screen = home.getWindow().getDecorView();
        // Bitmap.createBitmap needs the nonzero size that the fixed-screen @Config provides.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms, about 640 ms, let the drawer finish sliding in before "Help" is
        // tapped.
        for (int frame = 0; frame < 40; frame++) {
            idle(16);
            screen.draw(canvas);
        }
        tap(home, "Help");
        assertTrue(topFragment(home, R.id.container) instanceof OthersFragment);
        return home;
    }

    @Test
    public void eachLinkOpensItsPageInTheBrowser() throws Exception {
        signedInUser();
        DashboardActivity home = help();
        // Pairs each row's label with the URL resource its browser intent must carry.
        String[][] links = {
                {"FAQs", home.getString(R.string.FAQS_URL)},
                {"Areas we cover", home.getString(R.string.AREA_WE_COVER)},
                {"Terms and conditions", home.getString(R.string.TERMS_URL)},
                {"Privacy policy", home.getString(R.string.POLICY_URL)}};
        // getNextStartedActivity consumes the recorded intent, so each pass sees only the intent
        // from its own tap.
        for (String[] link : links) {
            tap(home, link[0]);
            Intent browser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Uri.parse(link[1]), browser.getData());
        }

        tap(home, "Get in touch");
        Intent contact = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen is MenuActivity showing fragment 15.
        assertEquals(15, contact.getIntExtra("fragment", 0));
    }
}
