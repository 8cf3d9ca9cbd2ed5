/*
 * Drives the promo-code screen against the test backend, opened as DetailsActivity with fragment
 * extra 9, once with a signed-in user and once without a session. The first test registers itself
 * on the default EventBus so that onPicked collects each PromoData the screen posts when "Use" is
 * tapped. It unregisters in a finally block, so a failing tap leaves no subscriber behind for
 * later tests. open() builds and sets up the activity, then idles before the tests start waiting
 * on what the screen loads.
 */
package com.briritor.fragments.promocode;

import android.content.Intent;

import com.briritor.AppTestSupport;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.promocode.PromoData;
import com.briritor.utilities.MultipleClickHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The promo-code picker, reached as DetailsActivity code 9, lists the server's valid codes. */
public class PromoCodeFragmentTest extends AppTestSupport {

    /**
     * Filled only by onPicked while the test is registered, so its size counts the promo events
     * posted during the tap.
     */
    private final List<PromoData> picked = new ArrayList<>();

    /**
     * EventBus calls this for each posted PromoData; with no thread mode declared it runs on the
     * posting thread.
     */
    @Subscribe
    public void onPicked(PromoData promo) {
        picked.add(promo);
    }

    @Test
    public void listsTheValidCodesAndHandsOnThePickedOne() throws Exception {
        signedInUser();
        DetailsActivity screen = open();
        // The first code on screen means the list request has returned and been bound.
        waitFor(() -> shownTexts(screen.getWindow().getDecorView()).contains("WELCOME10"));
        idle(500);
        List<String> texts = shownTexts(screen.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("STYLE20", "Flat 20% off", "20% off any service")));
        // Only valid codes are listed, so this code must not be on screen.
        assertFalse(texts.contains("SUMMER15"));

        // Registered only after the list has loaded, so events posted before this point are not
        // counted.
        EventBus.getDefault().register(this);
        // Taps count by SystemClock, which starts again with every test while the app's
        // double-tap guard keeps the last accepted tap: wait until it takes taps again.
        while (!MultipleClickHandler.getInstance().singleClick()) idle(1000);
        idle(600);
        try {
            // The pick must come out as WELCOME10, so the "Use" tapped has to be that code's
            // button.
            tap(screen, "Use");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event: a pick posted twice would fail here.
        assertEquals(1, picked.size());
        assertEquals("WELCOME10", picked.get(0).getCode());
    }

    @Test
    public void withoutASessionTheServerRefusalIsShown() throws Exception {
        DetailsActivity screen = open();
        // No signedInUser call, so the request goes out without a session; waiting on the
        // backend's 401 log entry separates the request from its rendering.
        waitFor(() -> backend.log().stream().anyMatch(l -> l.startsWith("GET /promo_codes 401")));
        idle(500);
        // The refusal is shown as text on the screen, not only logged.
        assertTrue(shownTexts(screen.getWindow().getDecorView()).contains("Please log in again"));
    }

    private static DetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("fragment", 9);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        idle(500);
        return activity;
    }
}
