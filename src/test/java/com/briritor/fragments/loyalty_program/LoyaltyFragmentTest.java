/*
 * Checks that the loyalty screen shows the same balance and eligible services that the API reports
 * for the signed-in demo customer. The test reads the points and service list through the API
 * first, then opens MenuActivity with fragment 16. It waits for the total to match and compares
 * the service sentence, whose names are joined with ", ", against text built from that list.
 */
package com.briritor.fragments.loyalty_program;

import android.content.Intent;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.MenuActivity;
import com.briritor.api.model.LoyaltyResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** The loyalty screen (MenuActivity 16, as the profile's "Loyalty points" opens it). */
public class LoyaltyFragmentTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume. The title check makes a wrong
     * fragment number fail here, before any view lookup returns null.
     */
    private static MenuActivity loyalty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("fragment", 16);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        assertEquals("Loyalty Program", ((TextView) menu.findViewById(R.id.txt_title_dashboard)).getText().toString());
        return menu;
    }

    @Test
    public void showsThePointsAndTheServicesTheyCover() throws Exception {
        String token = signedInDemoCustomer();
        LoyaltyResponse held = api().getLoyaltyPoints(token).execute().body();
        // More than one service is required so that the ", " separator in the expected sentence is
        // actually exercised.
        assertTrue(held.getLoyaltyPoints() > 0 && held.getServiceList().size() > 1);

        MenuActivity menu = loyalty();
        TextView points = menu.findViewById(R.id.txt_total_points);
        // The check polls because the total arrives after the screen opens. It compares against
        // String.valueOf, so a balance of 250 must appear as exactly "250", with no grouping or
        // suffix.
        waitFor(() -> points.getText().toString().equals(String.valueOf(held.getLoyaltyPoints())));
        StringBuilder names = new StringBuilder();
        // No separator goes before the first name. With services A and B in API order, this builds
        // "A, B".
        for (int i = 0; i < held.getServiceList().size(); i++) {
            names.append(i == 0 ? "" : ", ").append(held.getServiceList().get(i).getName());
        }
        assertEquals("You are eligible for " + names + " service(s) with your loyalty points.",
                ((TextView) menu.findViewById(R.id.textViewService)).getText().toString());
    }
}
