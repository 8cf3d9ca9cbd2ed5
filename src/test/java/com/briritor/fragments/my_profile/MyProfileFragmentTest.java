/*
 * Signs a user in, opens the dashboard, slides the side menu in, taps "My Profile" and then
 * "Invite friends". It checks that a chooser is started around a plain-text ACTION_SEND whose text
 * contains "id=" plus the app's package name. The fixed screen qualifier gives the decor view a
 * real size, so it can be drawn into a bitmap.
 */
package com.briritor.fragments.my_profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** "Invite friends" on the profile opens the share sheet with the app's link. */
@Config(qualifiers = "w411dp-h891dp")
public class MyProfileFragmentTest extends AppTestSupport {

    @Test
    public void inviteFriendsOpensTheShareSheet() throws Exception {
        signedInUser();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        home.findViewById(R.id.btn_menu).performClick();
        View screen = home.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this needs the fixed-size screen
        // from @Config. The canvas only serves as a drawing target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms each advance about 640 ms, and drawing each frame lets the drawer's
        // slide-in progress until its rows can be tapped.
        for (int frame = 0; frame < 40; frame++) {
            idle(16);
            screen.draw(canvas);
        }
        tap(home, "My Profile");
        assertTrue(topFragment(home, R.id.container) instanceof MyProfileFragment);

        tap(home, "Invite friends");
        // The started intent is the chooser; the share intent it offers travels inside
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + home.getPackageName()));
    }
}
