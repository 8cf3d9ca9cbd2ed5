package com.briritor.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.activities.LoginSignUpActivity;
import com.briritor.adapters.StylistListDialogAdapter;
import com.briritor.api.model.cards.Card;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.firebase_notification.SendDeviceTokenServer;
import com.briritor.fragments.bookingdetails.IDialogCallback;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.singleton.Data;
import com.briritor.utilities.callbacks.OnAlertDialogPositiveNegativeListener;
import com.briritor.utilities.callbacks.OnOkClickListener;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Singleton helper shared by all screens: preferences, network check, keyboard, snackbars,
 * dialogs, navigation, permissions, image loading and date formatting.
 */
public class Utils {

    /**
     * Asked on the activity; DashboardActivity handles the answer.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 101;
    /**
     * Asked on the activity; BaseActivity hands the answer to the fragment in R.id.container.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 102;
    /**
     * Preference key of the stored profile (Gson JSON), read back by Data.getProfileData.
     */
    public static final String PROFILE_DATA = "profile_data";

    private static final String PREFERENCES = "briritor_preferences";
    /**
     * Prefix of every date the API sends; those dates are UTC.
     */
    private static final String API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final long RESCHEDULE_LIMIT_MILLIS = 24L * 60L * 60L * 1000L;

    private static final Utils ourInstance = new Utils();

    public static Utils getInstance() {
        return ourInstance;
    }

    private Utils() {
    }

    /**
     * Reports the card the user picked from chooseCardForPayment.
     */
    public interface SelectCard {
        void onCardSelected(Card card);
    }

    // ---------------------------------------------------------------- preferences

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue, Context context) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public int getValue(String key, int defaultValue, Context context) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public void saveValue(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void saveValue(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void saveValue(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public void saveUserDataToLocal(Context context, ProfileData profileData) {
        saveValue(PROFILE_DATA, new Gson().toJson(profileData), context);
    }

    /**
     * Forgets the session (login flag, token, profile, badge count) and restarts at the login
     * flow in a new task.
     */
    public void logout(Activity activity) {
        getPreferences(activity).edit()
                .remove("is_logged_in")
                .remove("token")
                .remove(PROFILE_DATA)
                .remove("notification_count")
                .apply();
        Data.getInstance().setProfileData(null);
        Intent intent = new Intent(activity, LoginSignUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    public void startServiceToGetFcmToken(Context context) {
        context.startService(new Intent(context, SendDeviceTokenServer.class));
    }

    // ---------------------------------------------------------------- network, keyboard, feedback

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isNetworkAvailable(View view) {
        return isNetworkAvailable(view.getContext());
    }

    /**
     * Hides the keyboard of the focused view. Does nothing unless the context is an Activity.
     */
    public void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void hideKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Shows a message with OK.
     */
    public void createAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shows a message; OK closes it and then calls the listener.
     */
    public void createActionableAlertDialog(Context context, String message, final OnOkClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOkClicked();
                    }
                })
                .show();
    }

    /**
     * Shows a titled message; OK closes it and calls the listener, which may be null.
     */
    public void showAlertDialogBoxWithTitle(String title, String message, Context context, final OnOkClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOkClicked();
                        }
                    }
                })
                .show();
    }

    /**
     * OK/Cancel confirmation. Both buttons close the dialog; OK then calls the listener.
     */
    public void showAlertDialogBox(String title, String message, Context context, final OnOkClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOkClicked();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showAlertDialogCustomPositiveNegative(Context context, String title, String message, String positiveText,
                                                      String negativeText, OnAlertDialogPositiveNegativeListener listener) {
        buildPositiveNegative(context, title, message, positiveText, negativeText, listener).show();
    }

    /**
     * Returned unshown; the caller shows it.
     */
    public Dialog createNotificationAlert(Context context, OnAlertDialogPositiveNegativeListener listener, String message) {
        return buildPositiveNegative(context, null, message, context.getString(R.string.app_core_yes),
                context.getString(R.string.app_core_no), listener);
    }

    /**
     * Asks to turn location on. Returned unshown; the caller shows it.
     */
    public Dialog createLocationAlert(Context context, OnAlertDialogPositiveNegativeListener listener) {
        return buildPositiveNegative(context, null, context.getString(R.string.app_core_location_alert),
                context.getString(android.R.string.ok), context.getString(android.R.string.cancel), listener);
    }

    /**
     * Yes/No confirmation, shown here. The caller keeps it to dismiss it later.
     */
    public Dialog createBothActionAlertDialog(Context context, String message, final OnOkClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.app_core_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOkClicked();
                    }
                })
                .setNegativeButton(R.string.app_core_no, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Offers to pay with loyalty points. Returned unshown; callers keep and re-show it.
     */
    public Dialog createRedeemLoyaltyPointsDialog(Context context, OnAlertDialogPositiveNegativeListener listener) {
        return buildPositiveNegative(context, context.getString(R.string.loyalty_program),
                context.getString(R.string.app_core_redeem_points), context.getString(R.string.app_core_yes),
                context.getString(R.string.app_core_no), listener);
    }

    /**
     * Lists several stylists found at one map spot. Returned unshown; the caller shows it and
     * dismisses it when a row is used.
     */
    public Dialog createStylistDialog(Context context, ArrayList<Stylist> stylists, OnStylistClicked onStylistClicked) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new StylistListDialogAdapter(context, stylists, onStylistClicked));
        dialog.setContentView(recyclerView);
        return dialog;
    }

    /**
     * Tells that a stylist accepted the booking. Returned unshown; the caller shows it and closes
     * it after a delay.
     */
    public Dialog createSuccessFullBookingDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.app_core_booking_accepted_title)
                .setMessage(R.string.app_core_booking_accepted_message)
                .create();
    }

    /**
     * Asks for the reason of cancelling an accepted stylist. Submit with an empty reason shows
     * the field error and keeps the dialog open.
     */
    public void createCancelStylist(final Context context, final IDialogCallback callback) {
        View view = View.inflate(context, R.layout.dialog_cancel, null);
        final EditText editText = view.findViewById(R.id.edit_text_cancel_reason);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        view.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.length() == 0) {
                    editText.setError(context.getString(R.string.please_specify_your_reason_nfor_cancellation_booking));
                } else {
                    hideKeyboard(context, editText);
                    dialog.dismiss();
                    callback.submit(editText.getText().toString());
                }
            }
        });
        view.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(context, editText);
                dialog.dismiss();
                callback.cancel();
            }
        });
        dialog.show();
    }

    public void createServiceDescAlert(Context context, String title, String description) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Lists the cards by their card_number text; a tap closes the list and reports the card.
     */
    public void chooseCardForPayment(Activity activity, final List<Card> cards, final SelectCard selectCard, String title) {
        String[] labels = new String[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            labels[i] = cards.get(i).getCard_number();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectCard.onCardSelected(cards.get(which));
                    }
                })
                .show();
    }

    /**
     * Nothing in the app shows a showcase overlay, so there is nothing to dismiss.
     */
    public void dismissShowCase() {
    }

    private AlertDialog buildPositiveNegative(Context context, String title, String message, String positiveText,
                                              String negativeText, final OnAlertDialogPositiveNegativeListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClicked();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClicked();
                    }
                })
                .create();
    }

    // ---------------------------------------------------------------- navigation and sharing

    /**
     * Opens DetailsActivity on the given screen code (0 addresses, 1 edit profile).
     */
    public void showDetailedActivity(Activity activity, int fragment) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("fragment", fragment);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    /**
     * An existing instance of the target is brought forward rather than stacked again.
     */
    public void startActivityWithAnimation(Activity activity, Class<?> target, Bundle extras, boolean finishCurrent) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    public void shareAppByShareKit(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_core_share_text)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_core_share_via)));
    }

    // ---------------------------------------------------------------- permissions

    /**
     * True when storage can be read; otherwise asks on the activity and returns false.
     */
    public boolean checkPermission(Activity activity) {
        return grantedOrAsked(activity, Manifest.permission.READ_EXTERNAL_STORAGE, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    /**
     * True when the phone state can be read; otherwise asks on the activity and returns false.
     * BaseActivity passes the answer on to the fragment that is waiting for it.
     */
    public boolean checkPermissionReadPhoneState(Activity activity) {
        return grantedOrAsked(activity, Manifest.permission.READ_PHONE_STATE, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
    }

    private boolean grantedOrAsked(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Check only; the caller asks for the permission itself.
     */
    public boolean hasReadLocationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // ---------------------------------------------------------------- images

    /**
     * url may be a web address or a local file path.
     */
    public void downloadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_camera)
                .error(R.drawable.ic_camera)
                .into(imageView);
    }

    public void downloadImageWithoutDefaultImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .into(imageView);
    }

    public void downloadNotificationImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * The file the camera writes the profile photo to (request code 1).
     */
    public String getOriginalImagePath(Context context) {
        return new File(context.getCacheDir(), "profile_image.jpg").getAbsolutePath();
    }

    /**
     * File path behind a gallery Uri, or null when the provider gives none.
     */
    public String getPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }

    // ---------------------------------------------------------------- dates

    /**
     * The device's offset from UTC in minutes east (Dubai gives 240).
     */
    public int getTimeOffSet() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
    }

    /**
     * Day sent in the time-slot request, "yyyy-MM-dd".
     */
    public String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /**
     * Reformats for display. Null when the text does not match inPattern.
     */
    public String formatDate(String date, String inPattern, String outPattern) {
        Date parsed = parse(date, inPattern);
        return parsed == null ? null : new SimpleDateFormat(outPattern, Locale.getDefault()).format(parsed);
    }

    /**
     * Reformats a date that is sent back to the API as local wall time. Null when the text does
     * not match inPattern.
     */
    public String formatSelectedDate(String date, String inPattern, String outPattern) {
        Date parsed = parse(date, inPattern);
        return parsed == null ? null : new SimpleDateFormat(outPattern, Locale.ENGLISH).format(parsed);
    }

    /**
     * An API date shown in local time with outPattern, or null when it cannot be read.
     */
    public String getFormatedDateTime(String apiDate, String outPattern) {
        Date date = parse(apiDate, API_FORMAT);
        return date == null ? null : new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
    }

    /**
     * Local start and end time of a booking, e.g. "10:00 AM - 11:30 AM".
     */
    public String getFormatedDateTime(String apiStart, int durationMinutes) {
        Date start = parse(apiStart, API_FORMAT);
        if (start == null) {
            return null;
        }
        Date end = new Date(start.getTime() + durationMinutes * 60L * 1000L);
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return format.format(start) + " - " + format.format(end);
    }

    /**
     * A notification's creation time in local time with outPattern.
     */
    public String getFormatedDateTime2(String createdAt, String outPattern) {
        return getFormatedDateTime(createdAt, outPattern);
    }

    public String getFormatedReviewTime(String reviewedTime) {
        return getFormatedDateTime(reviewedTime, "dd MMM yyyy");
    }

    public boolean isCurrentDay(long timeInMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeInMillis);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A booking can be rescheduled until 24 hours before it starts.
     */
    public boolean isBookingAvailableForReschedule(String apiServiceStartDate) {
        Date start = parse(apiServiceStartDate, API_FORMAT);
        return start != null && start.getTime() - System.currentTimeMillis() > RESCHEDULE_LIMIT_MILLIS;
    }

    /**
     * Patterns with a 'T' are API dates, which are UTC; others are local time. Trailing text
     * after the pattern (milliseconds, 'Z') is ignored.
     */
    private Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (pattern.contains("'T'")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- input and payment

    public boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Names take letters and spaces only, at most 25 characters.
     */
    public void setInputFilter(EditText firstName, EditText lastName) {
        InputFilter lettersOnly = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetter(c) || c == ' ') {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        };
        InputFilter[] filters = {lettersOnly, new InputFilter.LengthFilter(25)};
        firstName.setFilters(filters);
        lastName.setFilters(filters);
    }

    /**
     * The card the payment SDK tokenised, from its response map.
     */
    public Card createCardFromResponse(Context context, Map<String, Object> fortResponse) {
        return new Card(text(fortResponse, "token_name"), text(fortResponse, "merchant_reference"),
                text(fortResponse, "card_holder_name"), text(fortResponse, "card_number"),
                text(fortResponse, "expiry_date"), text(fortResponse, "payment_option"));
    }

    private String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }
}
