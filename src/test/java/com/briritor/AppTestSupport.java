package com.briritor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.briritor.activities.DashboardActivity;
import com.briritor.activities.LauncherActivity;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.api.request.Service;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.lannotix.fort.android.sdk.base.FortSdk;
import com.prolificinteractive.materialcalendarview.CalendarDay;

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

    private static final FortSdk.PaymentProcessor DECLINING = FortSdk.processor;

    /** A test that sets the payment stand-in to paid does so for itself alone. */
    @After
    public void paymentsDeclineAgain() {
        FortSdk.processor = DECLINING;
    }

    /** The device's time zone for each test of a class (as a rule); the host's comes back after it. */
    protected static TestRule timeZone(String id) {
        return new ExternalResource() {
            private TimeZone host;

            @Override
            protected void before() {
                host = TimeZone.getDefault();
                TimeZone.setDefault(TimeZone.getTimeZone(id));
            }

            @Override
            protected void after() {
                TimeZone.setDefault(host);
            }
        };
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

    private static NetworkInfo network;

    /** Takes the network away, or gives it back. */
    protected static void online(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    /** The end of a pull on the list: the screen is told to refresh. */
    protected static void pull(SwipeRefreshLayout swipe) {
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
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

    /** Starts LauncherActivity as Android starts it, lets the splash route on and returns the screen it reached. */
    protected static <T extends Activity> T launched() throws Exception {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(2000);
        return follow(splash);
    }

    /** The app's own API layer. */
    protected static Service api() {
        return APIHelper.getInstance().createService();
    }

    /** The session token the app stored. */
    protected static String token() {
        return Utils.getInstance().getValue("token", "", RuntimeEnvironment.getApplication());
    }

    private static int users;

    /**
     * A new verified user of its own, signed up and verified through the app's API layer, with the
     * session stored the way the OTP screen stores it. Returns the user's e-mail (password "secret12").
     */
    protected static String signedInUser() throws Exception {
        Service service = api();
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
        storeSession(verified.getData(), user.getToken());
        return request.getEmail();
    }

    /** Keeps the session as the login and code screens keep it. */
    private static void storeSession(ProfileData profile, String token) {
        Context context = RuntimeEnvironment.getApplication();
        Utils.getInstance().saveUserDataToLocal(context, profile);
        Utils.getInstance().saveValue("is_logged_in", true, context);
        Utils.getInstance().saveValue("token", token, context);
        Data.getInstance().setProfileData(profile);
    }

    /** A verified user of its own whose session is not stored, so the app starts logged out. */
    protected static String registeredUser() throws Exception {
        String email = signedInUser();
        Context context = RuntimeEnvironment.getApplication();
        Utils.getInstance().saveValue("is_logged_in", false, context);
        Utils.getInstance().saveValue("token", "", context);
        Data.getInstance().setProfileData(null);
        return email;
    }

    /** The seed's demo customer (a saved default address, loyalty points), logged in and stored as the login screen stores it. */
    protected static String signedInDemoCustomer() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail("demo@example.com");
        request.setPassword("demo1234");
        request.setType(3);
        request.setSnsType(1);
        LoginResponse login = api().loginUser(request).execute().body();
        storeSession(login.getData(), login.getToken());
        return login.getToken();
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

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the button once earlier messages have gone, and returns the message it shows ("" if none). */
    protected static String press(Activity activity, String button) {
        idle(4000);
        tap(activity, button);
        return snackbar(activity);
    }

    /** The message the snackbar shows ("" if none). */
    protected static String snackbar(Activity activity) {
        View bar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return bar == null ? "" : ((TextView) bar).getText().toString();
    }

    /** The shown dialog that shows the text, if any. */
    protected static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d;
        return null;
    }

    /** Lets the screen draw frames, as a display does: scrollers (drawer, wheel) move on draw. */
    protected static void frames(View screen, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            idle(16);
            screen.draw(canvas);
        }
    }

    /** The calendar's view of the day. */
    protected static View dayView(View v, LocalDate day) {
        if (v.getClass().getSimpleName().equals("DayView")
                && ReflectionHelpers.callInstanceMethod(v, "getDate").equals(CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = dayView(((ViewGroup) v).getChildAt(i), day);
            if (f != null) return f;
        }
        return null;
    }

    /** The calendar's view of the day among the days it shows. */
    protected static View shownDay(View v, LocalDate day) {
        if (v.getClass().getSimpleName().equals("DayView") && v.getVisibility() == View.VISIBLE) {
            CalendarDay d = ReflectionHelpers.callInstanceMethod(v, "getDate");
            if (d.getYear() == day.getYear() && d.getMonth() + 1 == day.getMonthValue() && d.getDay() == day.getDayOfMonth()) return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownDay(((ViewGroup) v).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }

    /** The times the screen's wheel offers. */
    protected static List<String> wheel(View screen) {
        List<String> items = new ArrayList<>();
        for (Object o : (List<?>) ReflectionHelpers.getField(screen.findViewById(R.id.timePicker), "mData")) items.add(String.valueOf(o));
        return items;
    }

    /** Drags the wheel down by the rows, slowly, while the screen draws its frames. */
    protected static void spin(View wheel, int rows) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float distance = rows * (int) ReflectionHelpers.getField(wheel, "mItemHeight");
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 25; i++)
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - distance * Math.min(i, 20) / 20, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2600, MotionEvent.ACTION_UP, x, y - distance, 0));
        frames(wheel.getRootView(), 60);
    }

    /** Drags the screen's wheel until the time rests in its middle row. */
    protected static void spinTo(View screen, String time) {
        spin(screen.findViewById(R.id.timePicker), wheel(screen).indexOf(time));
    }
}
