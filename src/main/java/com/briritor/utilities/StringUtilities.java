/*
 * Formats values for display: two-digit padded numbers, stylist full names, distances, two-decimal
 * coordinates, booking timestamps and "AED" prices, plus a phone-number shape check. One shared
 * instance is reached through getInstance. The suffix map that formatDistance relies on is filled
 * by an instance initializer when that instance is built, before any call can reach it.
 * getBookingDate builds its day, month, hour and minute fields through digitToString.
 */
package com.briritor.utilities;

import android.content.Context;

import com.briritor.R;
import com.briritor.api.model.stylists.Stylist;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Singleton Class..
 * This Class will be used as a Utility class for getting custom string for views.
 */
public class StringUtilities {
    private static final StringUtilities ourInstance = new StringUtilities();

    public static StringUtilities getInstance() {
        return ourInstance;
    }

    private StringUtilities() {
    }

    /**
     * Pads values below 10 with one leading zero, so 7 gives "07" and 12 gives "12"; negative
     * values also take the padding branch.
     */
    public String digitToString(int digit) {
        StringBuilder stringBuilder = new StringBuilder();
        if (digit < 10)
            stringBuilder.append("0").append(digit);
        else
            stringBuilder.append("").append(digit);
        return stringBuilder.toString();
    }

    public String getStylistName(Stylist stylist) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(stylist.getFirstName()).append(" ").append(stylist.getLastName());
        return stringBuilder.toString();
    }

    /**
     * Kept sorted by threshold so floorEntry returns the largest power of 1000 that does not
     * exceed a value.
     */
    private final NavigableMap<Long, String> suffixes = new TreeMap<>();

    {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Below 1000 the value is printed as is; otherwise it is scaled by the matching threshold and
     * kept to one tenth. For example, 1500 gives "1.5" with the kilometers label, 12000 gives "12"
     * and 2000 gives "2".
     */
    public String formatDistance(long value, Context mContext) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatDistance(Long.MIN_VALUE + 1, mContext);
        // Negative values recurse on their magnitude and gain a leading minus sign.
        if (value < 0) return "-" + formatDistance(-value, mContext);
        StringBuilder stringBuilder = new StringBuilder();
        // Example: 250 gives "250 " followed by the meters_away string.
        if (value < 1000) {
            stringBuilder.append(Long.toString(value)).append(" ").append(mContext.getString(R.string.meters_away)); //deal with easy case
            return stringBuilder.toString();
        }

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit; 1500 / 100 = 15.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only when the scaled number is below 10 (truncated < 100) and its
        // tenth digit is non-zero. For 15, 1.5 differs from the integer quotient 1, so the result
        // is true; for 20, 2.0 equals 2, so it is false.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        if (suffix.equalsIgnoreCase("k")) {
            return hasDecimal ? (truncated / 10d) + " " + mContext.getString(R.string.kms_away) : (truncated / 10) + " " + mContext.getString(R.string.kms_away);
        } else {
            return hasDecimal ? (truncated / 10d) + " " + mContext.getString(R.string.meters_away) : (truncated / 10) + " " + mContext.getString(R.string.meters_away);
        }
    }

    /**
     * Rounds to two decimal places, so 25.2048 gives "25.20"; the Formatter uses the default
     * locale, which decides the decimal separator.
     */
    public String getLatLngString(Double aDouble) {
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder);
        formatter.format("%.2f", aDouble);
        return stringBuilder.toString();
    }

    /**
     * With isFromApis, the input is read in the "yyyy-MM-dd'T'HH:mm:ss" form as UTC; otherwise it
     * is read as "yyyy-MM-dd HH:mm" in the device zone. Either way, the fields are read back in
     * the device zone.
     */
    public String getBookingDate(String dateSt, boolean isFromApis) {
        StringBuilder stringBuilder = null;
        try {
            stringBuilder = new StringBuilder();
            SimpleDateFormat simpleDateFormat;
            if (isFromApis) {
                String formatPatter = "yyyy-MM-dd'T'HH:mm:ss";
                simpleDateFormat = new SimpleDateFormat(formatPatter, Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            } else {
                String formatPatter = "yyyy-MM-dd HH:mm";
                simpleDateFormat = new SimpleDateFormat(formatPatter, Locale.getDefault());
            }
            // If parsing throws, either on a bad format or on null input, nothing has been
            // appended yet, so the method returns an empty string.
            Date date = simpleDateFormat.parse(dateSt);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // HOUR is the 12-hour field (0–11), and 0 is shown as 12; the AM_PM check below
            // supplies the half of the day.
            stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            // Produces the short weekday, then dd/MM/yyyy, " on ", hh:mm and AM/PM; a 14:05 time
            // shows as "02:05 PM" and 00:30 as "12:30 AM".
            stringBuilder.append(", ")
                    .append(digitToString(calendar.get(Calendar.DAY_OF_MONTH))).append("/")
                    .append(digitToString((calendar.get(Calendar.MONTH) + 1))).append("/")
                    .append(calendar.get(Calendar.YEAR)).append(" on ")
                    .append(digitToString(calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR))).append(":")
                    .append(digitToString(calendar.get(Calendar.MINUTE))).append(" ");
            // Calendar.AM is 0, so any other value is treated as PM.
            int amPm = calendar.get(Calendar.AM_PM);
            if (amPm == 0) {
                stringBuilder.append("AM");
            } else {
                stringBuilder.append("PM");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Uses float string conversion, so 50f gives "AED 50.0".
     */
    public String getCurrency(float currency) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AED ").append(currency);
        return stringBuilder.toString();
    }

    /**
     * Integer amounts print without decimals, so 50 gives "AED 50".
     */
    public String getCurrency(int currency) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AED ").append(currency);
        return stringBuilder.toString();
    }

    /**
     * Passes only a nine-character string whose first character is '5'; the other characters are
     * not checked. The empty test runs before charAt, so "" returns false without throwing.
     */
    public boolean isPhoneNumberValid(String s) {
        boolean valid = true;
        if (s.isEmpty() || s.charAt(0) != '5') {
            valid = false;
        }
        if (s.length() != 9) {
            valid = false;
        }
        return valid;
    }
}
