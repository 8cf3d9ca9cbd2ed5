/*
 * Signs in, marks one stylist as a favourite through the API, then opens that stylist's profile
 * from My Profile's favourites list in a DetailsActivity. The test checks the photos tab label,
 * the detail texts, the photo grid and its slideshow dialog fragment, and the reviews tab. It then
 * checks that the star toggles the favourite. Every star change is checked twice: on the drawable
 * resource the star shows, and on the server's favourites list read through favourites().
 */
package com.briritor.fragments.stylist_profile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.stylists.FavouriteRequest;
import com.briritor.api.model.stylists.Stylist;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A stylist's profile: photos with their slideshow, details, reviews, and the favourite star. */
public class StylistProfileFragmentTest extends AppTestSupport {

    private static List<String> favourites() throws Exception {
        List<String> names = new ArrayList<>();
        // Names from the server's favourites for the current token; a failed call leaves body()
        // null and throws NullPointerException.
        for (Stylist s : api().getFavoriteList(token()).execute().body().getData()) names.add(s.getName());
        return names;
    }

    /** Dashboard, side menu (drawn while it slides in), My Profile, Favourite stylists. */
    private static DetailsActivity myFavourites() throws Exception {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        // Opens the side menu through the generated binding's button field.
        home.mBinding.btnMenu.performClick();
        View screen = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty frames of idle(16) plus a draw into a bitmap-backed canvas, about 640 ms, let the
        // menu slide in before "My Profile" is tapped.
        for (int i = 0; i < 40; i++) {
            idle(16);
            screen.draw(canvas);
        }
        tap(home, "My Profile");
        idle(500);
        tap(home, "Favourite stylists");
        return follow(home);
    }

    @Test
    public void profileShowsPhotosDetailsAndReviewsAndTheStarTogglesTheFavourite() throws Exception {
        signedInUser();
        // Added before the screens load, so the stylist appears in the favourites list and the
        // profile opens with the star filled.
        api().addToFavorite(token(), new FavouriteRequest("5c4a00000000000000000001", 1)).execute();
        DetailsActivity a = myFavourites();
        waitFor(() -> withText(a.getWindow().getDecorView(), "Sara Haddad") != null);
        idle(500);
        tap(a, "Sara Haddad");
        assertTrue(topFragment(a, R.id.container) instanceof StylistProfileFragment);
        View profile = topFragment(a, R.id.container).getView();
        // Waits for the reviews tab label with its count of 2, which shows the reviews have
        // loaded.
        waitFor(() -> withText(profile, "REVIEWS(2)") != null);
        idle(500);

        TabLayout tabs = profile.findViewById(R.id.tabLayout_stylistProfile);
        assertEquals("2 PHOTOS", tabs.getTabAt(0).getText().toString());
        List<String> shown = shownTexts(profile);
        assertTrue(shown.toString(), shown.contains("Sara Haddad") && shown.contains("Lebanese") && shown.contains("English, Arabic, French"));

        // The grid holds the two portfolio photos; a tap opens the slideshow at that photo.
        RecyclerView photos = profile.findViewById(R.id.recycler_stylist_photos);
        assertEquals(2, photos.getChildCount());
        // The child at index 1 is the second photo, so the slideshow opens at position 2 of 2;
        // shownTexts gives a list with the single text "2 of 2", and the list's toString adds the
        // brackets.
        photos.getChildAt(1).performClick();
        idle(600);
        DialogFragment slideshow = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals("[2 of 2]", shownTexts(slideshow.getDialog().getWindow().getDecorView()).toString());
        slideshow.dismiss();
        idle(500);

        // Tab index 2 holds the reviews list.
        tabs.getTabAt(2).select();
        idle(500);
        shown = shownTexts(profile.findViewById(R.id.recycler_stylist_reviews));
        assertTrue(shown.toString(), shown.contains("Lina Farouk") && shown.contains("On time and friendly."));

        // Opened from the favourites, the star is filled: a tap removes, a second one adds again.
        View star = profile.findViewById(R.id.imageButton_fav);
        star.performClick();
        waitFor(() -> starShows(star) == R.drawable.ic_unselected_fav_star);
        assertTrue(favourites().isEmpty());
        // Lets the first toggle finish before the second click, so the second click starts from
        // the unfilled star.
        idle(600);
        star.performClick();
        waitFor(() -> starShows(star) == R.drawable.ic_selected_fav_star);
        assertTrue(favourites().contains("Sara Haddad"));
    }

    private static int starShows(View star) {
        // Uses the Robolectric shadow of the drawable to get the resource id it was created from;
        // a view that is not an ImageView throws ClassCastException.
        return shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId();
    }
}
