package com.briritor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.briritor.activities.DashboardActivity;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.api.request.Service;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;

import org.greenrobot.eventbus.EventBus;

import backend.Backend;

/** What the tests share: the backend replacement on this machine, and the host's part of Android. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static Backend backend;

    /** The backend replacement listens where the app's base-URL setting points. */
    @Before
    public void startBackend() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.BASE_URL);
        backend = Backend.start(Uri.parse(url).getPort());
        // Android's clock starts anew for each test; the app-wide double-tap guard would still
        // remember the taps of the test before.
        ReflectionHelpers.setField(MultipleClickHandler.getInstance(), "mLastClickTime", -500L);
        // Nor do the screens of the test before ever stop, so their event subscriptions would outlive them.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Lets the app's own timers and animations run for the given time. */
    protected static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(500);
        return controller.get();
    }

    private static int users;

    /**
     * A new verified user of its own, signed up and verified through the app's API layer, with the
     * session stored the way the OTP screen stores it. Returns the user's e-mail (password "secret12").
     */
    protected static String signedInUser() throws Exception {
        Service service = APIHelper.getInstance().createService();
        String phone = String.format("5%08d", (System.nanoTime() / 1000 + users++) % 100000000L);
        NewUserRequest request = new NewUserRequest();
        request.setFirstName("Test");
        request.setLastName("User" + users);
        request.setEmail("user" + phone + "@example.com");
        request.setPassword("secret12");
        request.setPhone(Long.parseLong(phone));
        request.setCountryCode("+971");
        request.setType(3);
        request.setPrivacyPolicy(true);
        NewUserResponse user = service.registerUser(request).execute().body();
        VerifyOtpResponse verified = service.verifyOtpAfterRegistration(user.getToken(),
                new OtpVerificationRequest(0, otpFor("+971" + phone), otpFor(request.getEmail()), 3))
                .execute().body();
        Context context = RuntimeEnvironment.getApplication();
        Utils.getInstance().saveUserDataToLocal(context, verified.getData());
        Utils.getInstance().saveValue("is_logged_in", true, context);
        Utils.getInstance().saveValue("token", user.getToken(), context);
        Data.getInstance().setProfileData(verified.getData());
        return request.getEmail();
    }

    /** The code the backend replacement logged for a phone number or e-mail. */
    protected static String otpFor(String target) {
        Matcher last = null;
        for (String line : backend.log()) {
            Matcher m = Pattern.compile("OTP (\\d{6}) for " + Pattern.quote(target)).matcher(line);
            if (m.find()) last = m;
        }
        if (last == null) throw new AssertionError("no OTP logged for " + target);
        return last.group(1);
    }

    protected static Fragment topFragment(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Opens the dashboard's side drawer as a person does and taps one of its rows. */
    protected static void fromSideMenu(DashboardActivity dashboard, String item) {
        dashboard.mBinding.btnMenu.performClick();
        for (int i = 0; i < 60; i++) { // the drawer's drag helper moves once per drawn frame
            idle(16);
            dashboard.mBinding.drawerLayout.computeScroll();
        }
        tap(dashboard, item);
    }

    /** Taps the shown view with the given text (or, for a text inside a row, the row), as a person would. */
    protected static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(500);
    }

    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the screen on top of a details screen. */
    protected static View top(FragmentActivity activity) {
        return topFragment(activity, R.id.container).getView();
    }

    /** Taps the view with the given text inside one part of the screen. */
    protected static void tapIn(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text + " in " + shownTexts(root));
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(600);
    }

    /** The button of the list row that shows the given text. */
    protected static View row(View list, String text, int button) {
        View v = withText(list, text);
        while (v.findViewById(button) == null) v = (View) v.getParent();
        return v.findViewById(button);
    }

    /** The texts on screen, in drawing order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
