package com.briritor.fragments.loyalty_program;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.briritor.AppTestSupport;
import com.briritor.R;
import com.briritor.activities.MenuActivity;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.LoyaltyResponse;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** J27: the loyalty screen (MenuActivity 16, as the profile's "Loyalty points" opens it). */
public class LoyaltyFragmentTest extends AppTestSupport {

    /** The seed's customer who has points, logged in through the app's API and stored as login does. */
    private static String loggedInCustomerWithPoints() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setSnsType(1);
        request.setType(3);
        request.setEmail("demo@example.com");
        request.setPassword("demo1234");
        request.setDeviceToken("No Token");
        LoginResponse login = APIHelper.getInstance().createService().loginUser(request).execute().body();
        Context context = RuntimeEnvironment.getApplication();
        Utils.getInstance().saveUserDataToLocal(context, login.getData());
        Utils.getInstance().saveValue("is_logged_in", true, context);
        Utils.getInstance().saveValue("token", login.getToken(), context);
        return login.getToken();
    }

    private static MenuActivity loyalty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("fragment", 16);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        assertEquals("Loyalty Program", ((TextView) menu.findViewById(R.id.txt_title_dashboard)).getText().toString());
        return menu;
    }

    @Test
    public void showsThePointsAndTheServicesTheyCover() throws Exception {
        String token = loggedInCustomerWithPoints();
        LoyaltyResponse held = APIHelper.getInstance().createService().getLoyaltyPoints(token).execute().body();
        assertTrue(held.getLoyaltyPoints() > 0 && held.getServiceList().size() > 1);

        MenuActivity menu = loyalty();
        TextView points = menu.findViewById(R.id.txt_total_points);
        waitFor(() -> points.getText().toString().equals(String.valueOf(held.getLoyaltyPoints())));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < held.getServiceList().size(); i++) {
            names.append(i == 0 ? "" : ", ").append(held.getServiceList().get(i).getName());
        }
        assertEquals("You are eligible for " + names + " service(s) with your loyalty points.",
                ((TextView) menu.findViewById(R.id.textViewService)).getText().toString());
    }
}
