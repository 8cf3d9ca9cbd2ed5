/*
 * Opens DetailsActivity with fragment code 7 for a signed-in user and checks that FAQ questions
 * and an answer served by the local backend appear as text.
 */
package com.briritor.fragments.faqs;

import android.content.Intent;

import com.briritor.AppTestSupport;
import com.briritor.activities.DetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The in-app FAQ list, reached as DetailsActivity code 7, shows the server's FAQs. */
public class FaqFragmentTest extends AppTestSupport {

    @Test
    public void showsEveryQuestionWithItsAnswer() throws Exception {
        signedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("fragment", 7);
        DetailsActivity screen = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        idle(500);
        // One question appearing marks the list as loaded, and the idle after it lets the rest
        // draw before all texts are read.
        waitFor(() -> shownTexts(screen.getWindow().getDecorView()).contains("Can I book for later?"));
        idle(500);
        List<String> texts = shownTexts(screen.getWindow().getDecorView());
        assertTrue(texts.contains("How do I book a stylist now?"));
        assertTrue(texts.contains("Yes. Choose Schedule, pick a date, time and address, then pick one of the stylists available at that time."));
    }
}
