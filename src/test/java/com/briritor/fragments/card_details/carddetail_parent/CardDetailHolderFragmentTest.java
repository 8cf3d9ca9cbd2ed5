/*
 * Drives the card payment screen of DetailsActivity against the local backend, once for a user
 * with a card already saved on the server and once for a user with none. open builds the activity
 * from an intent carrying a fixed BookingRequest. tap presses a control by its visible text, and
 * alert reads and then dismisses the latest dialog. Server effects are checked by counting
 * matching lines in backend.log() with logged, or by calling the API directly through call with
 * the user's token. Taps are spaced with idle calls so the app's double-tap guard does not drop
 * them.
 */
package com.briritor.fragments.card_details.carddetail_parent;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.services.Service;
import com.briritor.utilities.MultipleClickHandler;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The legacy card screens, reached as DetailsActivity code 3 with the booking to pay for. */
public class CardDetailHolderFragmentTest extends AppTestSupport {

    @Test
    public void listsSavedCardsDeclinesOneRemovesItThenChecksTheNewCardAndAsksForAToken() throws Exception {
        // The user must be signed in first, because token() then gives the credential that call
        // sends in the token header.
        signedInUser();
        String token = token();
        bookingPaidWithASavedCard(token);

        DetailsActivity screen = open();
        // The new-card option text marks the end of the card list load, and the extra idle lets
        // the rows finish drawing before their texts are read.
        waitFor(() -> shownTexts(screen.getWindow().getDecorView()).contains("Pay with a new card"));
        idle(500);
        List<String> texts = shownTexts(screen.getWindow().getDecorView());
        // The saved row shows the holder, a masked number and the expiry, here from the card sent
        // as 411111******1111 with expiry_date 3012, which reads as Expires 12/30.
        assertTrue(texts.containsAll(List.of("Test User", "**** **** **** 1111", "Expires 12/30")));

        // A card is listed but none is chosen yet, so Pay stops at the select_card alert.
        tap(screen, "Pay");
        assertEquals(screen.getString(R.string.select_card), alert());

        // The saved card is the payment provider's to charge, which declines here: nothing is booked.
        int paid = logged("POST /save_booking_later 200");
        idle(600);
        // The card is chosen through the radio button in the row that holds the text Test User.
        row(screen.getWindow().getDecorView(), "Test User", R.id.radio_makePayment).performClick();
        idle(600);
        tap(screen, "Pay");
        // The decline comes back from the server as one failed save_booking_later, and its message
        // is the text of the alert.
        waitFor(() -> logged("POST /save_booking_later 400") == 1);
        assertEquals("Payment declined: no payment gateway is available", alert());
        assertEquals(paid, logged("POST /save_booking_later 200"));

        idle(600);
        // Delete removes the card on the server too, so the screen falls back to the new-card
        // form, with its save-for-next-time option, and the server's card list no longer has the
        // holder name.
        tap(screen, "Delete");
        waitFor(() -> shownTexts(screen.getWindow().getDecorView()).contains("Save this card for next time"));
        assertFalse(call(token, "GET", "retrieve_all_cards", null).contains("Test User"));

        idle(600);
        tap(screen, "Pay");
        // On the empty form, the first check is the holder name.
        assertEquals(screen.getString(R.string.enter_card_holder), alert());

        ((TextView) screen.findViewById(R.id.edittextcardholdername)).setText("Test User");
        ((TextView) screen.findViewById(R.id.edittextcardnumber)).setText("4111111111111111");
        ((TextView) screen.findViewById(R.id.edittextexpiryon)).setText("1230");
        ((TextView) screen.findViewById(R.id.edittextcvv)).setText("123");
        // This counts every save_booking_later line, whatever its status, so the equality below
        // shows that no booking request is made when no card token comes back.
        int bookings = logged("POST /save_booking_later");
        idle(600);
        tap(screen, "Pay");
        // With every field valid, the flow gets as far as asking for a card token and stops there
        // with token_error.
        assertEquals(screen.getString(R.string.token_error), alert());
        assertEquals(bookings, logged("POST /save_booking_later"));
    }

    @Test
    public void withoutSavedCardsTheFormOpensAndReportsTheFirstWrongField() throws Exception {
        signedInUser();
        DetailsActivity screen = open();
        // With no saved cards, the screen opens straight on the form and the card chooser heading
        // is absent.
        waitFor(() -> shownTexts(screen.getWindow().getDecorView()).contains("Save this card for next time"));
        idle(500);
        assertFalse(shownTexts(screen.getWindow().getDecorView()).contains("Choose a payment card"));
        TextView number = screen.findViewById(R.id.edittextcardnumber);
        TextView expiry = screen.findViewById(R.id.edittextexpiryon);
        TextView cvv = screen.findViewById(R.id.edittextcvv);
        ((TextView) screen.findViewById(R.id.edittextcardholdername)).setText("Test User");

        // Each step fixes the field just rejected and leaves the next one wrong, so every submit
        // shows the first failing check in order: number, expiry present, month, year, then cvv.
        number.setText("4111111111111112");
        assertEquals(screen.getString(R.string.enter_card_number), submitted(screen));
        number.setText("4111111111111111");
        // The expiry is still empty at this point.
        assertEquals(screen.getString(R.string.exp_date_req), submitted(screen));
        expiry.setText("1330");
        // The expiry field formats four digits as MM/YY, so 1330 reads 13/30, and month 13 is then
        // refused.
        assertEquals("13/30", expiry.getText().toString());
        assertEquals(screen.getString(R.string.enter_complete_expiry_month), submitted(screen));
        expiry.setText("1220");
        // Month 12 passes here, but year 20 is refused, while 30 is accepted in the next step.
        assertEquals(screen.getString(R.string.enter_complete_expiry_year), submitted(screen));
        expiry.setText("1230");
        // A two-digit cvv fails the cvv check once everything before it is valid.
        cvv.setText("12");
        assertEquals(screen.getString(R.string.enter_correct_cvv), submitted(screen));
    }

    /**
     * Returns the alert raised by one Pay tap, spacing the tap from the previous one first.
     */
    private static String submitted(DetailsActivity screen) {
        idle(600);
        tap(screen, "Pay");
        return alert();
    }

    /**
     * Builds a DetailsActivity on fragment code 3 for a fixed booking passed as parcel_key, with
     * one service at quantity 1. It first waits until the double-tap guard accepts a tap.
     */
    private static DetailsActivity open() {
        // Taps count by SystemClock, which starts again with every test while the app's
        // double-tap guard keeps the last accepted tap: wait until it takes taps again.
        while (!MultipleClickHandler.getInstance().singleClick()) idle(1000);
        // The probe that succeeded counts as an accepted tap, so this pause keeps the test's first
        // real tap apart from it.
        idle(600);
        BookingRequest booking = new BookingRequest();
        booking.setStylistId("5c4a00000000000000000001");
        booking.setServiceStartDate("2031-06-01 10:00");
        booking.setAddress("Tower 1");
        booking.setServices(List.of(new Gson().fromJson("{\"_id\":\"5c1a00000000000000000002\",\"quantity\":1}", Service.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("fragment", 3).putExtra("parcel_key", booking);
        // setup() takes the activity through create, start, resume and visible, so its fragment
        // begins loading before the idle.
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        idle(500);
        return activity;
    }

    /**
     * Requires the latest dialog to be showing and then dismisses it, so a later call passes only
     * if a new dialog has appeared.
     */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /**
     * Counts the backend log lines that start with the prefix; a prefix without a status counts
     * every outcome of that request.
     */
    private static int logged(String prefix) {
        int n = 0;
        for (String line : backend.log()) if (line.startsWith(prefix)) n++;
        return n;
    }

    /** The server keeps a card when a booking is paid with it. */
    private static void bookingPaidWithASavedCard(String token) throws Exception {
        // The start time varies with the clock in microseconds: month 1 to 12, day 1 to 28, hour 8
        // to 19. For n = 12345 that is month 10, day 1 + 1028 % 28 = 21 and hour 8 + 30 % 12 = 14.
        long n = System.nanoTime() / 1000;
        String start = String.format("2032-%02d-%02d %02d:00", 1 + n % 12, 1 + n / 12 % 28, 8 + n / 400 % 12);
        // The card's token_name also ends in n, so each run sends its own token name.
        call(token, "POST", "save_booking_later", "{\"stylist_id\":\"5c4a00000000000000000002\","
                + "\"services\":[{\"_id\":\"5c1a00000000000000000002\",\"quantity\":1}],\"service_start_date\":\""
                + start + "\",\"time_zone\":\"Asia/Dubai\",\"address\":\"Tower 1\",\"card\":{\"token_name\":\"tok" + n
                + "\",\"card_number\":\"411111******1111\",\"expiry_date\":\"3012\",\"card_holder_name\":\"Test User\"}}");
    }

    /**
     * Sends a raw request with the token header and returns the body text whatever the status
     * code. A null json gives no body, which OkHttp accepts for GET but not for POST.
     */
    private static String call(String token, String verb, String path, String json) throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.BASE_URL);
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(base + path).header("token", token).method(verb, body).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
