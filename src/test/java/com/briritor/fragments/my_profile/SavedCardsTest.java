/*
 * Covers saved cards on My profile. payOneBookingByCard() finds a free stylist, has FortSdk answer
 * a PURCHASE through its processor callback, and sends the booking with the card built from that
 * answer, which leaves one card on the server. The first test lists that card in the "Choose card
 * to remove" dialog, removes it and checks the server count drops to 0. The second test recreates
 * the activity while the card list request is still pending and checks that no dialog appears
 * afterwards.
 */
package com.briritor.fragments.my_profile;

import android.app.AlertDialog;
import android.view.View;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.Service;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.utilities.Utils;
import com.lannotix.fort.android.sdk.base.FortSdk;
import com.lannotix.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.lannotix.sdk.android.dependancies.base.FortInterfaces;
import com.lannotix.sdk.android.dependancies.models.FortRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card of a paid booking is listed on My profile and removed from the server. */
public class SavedCardsTest extends AppTestSupport {

    /** A book-later booking paid by card as the summary screen pays it; the payment seam says paid. */
    private static void payOneBookingByCard(DashboardActivity activity) throws Exception {
        com.briritor.api.request.Service api = api();
        // Only the first service is booked, with quantity 1.
        List<Service> chosen = api.getServices().execute().body().getData().subList(0, 1);
        chosen.get(0).setQuantity(1);
        String start = null, stylist = null;
        // Tries Dubai hours 9 to 19, six days ahead, and stops at the first hour where the stylist
        // query succeeds. Each time is converted to the device zone before formatting; with a UTC
        // default zone, 09:00 in Dubai is sent as 05:00. If every hour fails, stylist stays null.
        for (int hour = 9; stylist == null && hour < 20; hour++) { // the first free hour; other tests book too
            start = ZonedDateTime.now(ZoneId.of("Asia/Dubai")).plusDays(6).withHour(hour).withMinute(0)
                    .withZoneSameInstant(TimeZone.getDefault().toZoneId()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            // bookLater with a BookStylist body returns the available stylists, and the first
            // one's id is taken.
            retrofit2.Response<StylistResponse> free = api.bookLater(token(), new BookStylist("5c2a00000000000000000001",
                    "5c2b00000000000000000011", start, chosen)).execute();
            if (free.isSuccessful()) stylist = free.body().getData().get(0).getId();
        }

        // The processor fills the response with a fort_id, a token name derived from
        // merchant_reference, a masked card number and an expiry, and returns true. The masked
        // number is what the removal dialog is expected to list.
        FortSdk.processor = (request, environment, response) -> {
            response.put("fort_id", "fort-1");
            response.put("token_name", "tok-" + request.get("merchant_reference"));
            response.put("card_number", "400555******0001");
            response.put("expiry_date", "2912");
            return true;
        };
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("command", "PURCHASE");
        // nanoTime makes the reference, and so the token name, differ on each call.
        purchase.put("merchant_reference", "ref-" + System.nanoTime());
        FortRequest fortRequest = new FortRequest();
        fortRequest.setRequestMap(purchase);
        final List<Map<String, Object>> paid = new java.util.ArrayList<>();
        // Only onSuccess records the response; after cancel or failure, paid stays empty and the
        // wait below never succeeds.
        FortSdk.getInstance().registerCallback(activity, fortRequest, "TEST", 5, FortCallBackManager.Factory.create(), true,
                new FortInterfaces.OnTnxProcessed() {
                    public void onCancel(Map<String, Object> request, Map<String, Object> response) { }
                    public void onSuccess(Map<String, Object> request, Map<String, Object> response) { paid.add(response); }
                    public void onFailure(Map<String, Object> request, Map<String, Object> response) { }
                });
        waitFor(() -> !paid.isEmpty());

        BookingRequest request = new BookingRequest();
        request.setStylistId(stylist);
        request.setServices(chosen);
        request.setServiceStartDate(start);
        request.setTimeZone(TimeZone.getDefault().getID());
        request.setAddress("Boulevard, 12, Downtown Dubai, Dubai");
        // fort_id and merchant_reference are read from the success response map, not from the
        // request.
        request.setFort_id((String) paid.get(0).get("fort_id"));
        request.setMerchant_reference((String) paid.get(0).get("merchant_reference"));
        // The card sent with the booking is built from the same response, which is how it becomes
        // a saved card on the server.
        request.setCard(Utils.getInstance().createCardFromResponse(activity, paid.get(0)));
        assertTrue(api.bookLater(token(), request).execute().isSuccessful());
    }

    private static int cardsOnServer() throws Exception {
        return api().getAllCards(token()).execute().body().getSavedCards().size();
    }

    @Test
    public void theCardOfAPaidBookingIsListedAndRemoved() throws Exception {
        signedInUser();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(500);
        payOneBookingByCard(dashboard);
        assertEquals(1, cardsOnServer());

        fromSideMenu(dashboard, "My Profile");
        idle(500);
        assertTrue(topFragment(dashboard, R.id.container) instanceof MyProfileFragment);
        tap(dashboard, "Saved cards");
        // The dialog appears only after the card list comes back, so the test waits for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose card to remove", shadowOf(chooser).getTitle().toString());
        assertEquals(1, shadowOf(chooser).getItems().length);
        assertEquals("400555******0001", shadowOf(chooser).getItems()[0].toString());

        // Removing the only card should produce "Card removed" on screen and leave 0 cards on the
        // server.
        shadowOf(chooser).clickOnItem(0);
        waitFor(() -> withText(dashboard.getWindow().getDecorView(), "Card removed") != null);
        assertEquals(0, cardsOnServer());
    }

    @Test
    public void aCardListAnsweredAfterTheScreenIsRecreatedIsDropped() throws Exception {
        signedInUser();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        idle(500);
        fromSideMenu(dashboard, "My Profile");
        idle(500);
        // Climbs from the label to the nearest clickable ancestor, the row that owns the click
        // handler.
        View saved = withText(dashboard.getWindow().getDecorView(), "Saved cards");
        while (!saved.isClickable()) saved = (View) saved.getParent();
        saved.performClick(); // the reply is held until the looper runs
        long end = System.currentTimeMillis() + 15000;
        while (!backend.log().contains("GET /retrieve_all_cards 200") && System.currentTimeMillis() < end) Thread.sleep(10);
        assertTrue(backend.log().contains("GET /retrieve_all_cards 200"));
        Thread.sleep(300);
        // The held callback runs only when idle(500) drives the looper after recreation, so it
        // reaches the destroyed screen, and no dialog may be shown.
        controller.recreate(); // the screen turns while the list loads
        idle(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
