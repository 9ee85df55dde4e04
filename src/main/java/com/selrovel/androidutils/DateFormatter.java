/*
 * Converts between Date objects and strings using the device configuration's locale. Parsing uses
 * fixed patterns: yyyy-MM-dd, three ISO date-time variants and HH:mm. Output uses either locale
 * date styles or fixed patterns. Parse failures are reported through Crashlytics and yield null,
 * and each Date formatter maps a null Date to an empty string.
 */
package com.selrovel.androidutils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

    public static String formatDate(Context context, Date date) {
        // Uses the locale's SHORT date style, while formatDateShort uses LONG.
        java.text.DateFormat dateFormat = DateFormat.getDateInstance(java.text.DateFormat.SHORT, context.getResources().getConfiguration().locale);
        if (date != null) {
            return dateFormat.format(date);
        } else {
            return "";
        }
    }

    public static String formatDateShort(Context context, Date date) {
        if (date != null) {
            java.text.DateFormat dateFormat = DateFormat.getDateInstance(java.text.DateFormat.LONG, context.getResources().getConfiguration().locale);
            return dateFormat.format(date);
        } else {
            return "";
        }
    }

    public static String formatTime(Context context, Date date) {
        if (date == null) {
            return "";
        } else {
            java.text.DateFormat timeFormat = new SimpleDateFormat("HH:mm", context.getResources().getConfiguration().locale);
            return timeFormat.format(date);
        }
    }

    public static String formatDateString(Context context, String date) {
        // Blank or unparseable input becomes null and so formats to an empty string.
        return formatDate(context, parseDate(context, date));
    }

    public static Date parseDate(Context context, String date) {
        if (StringUtils.isBlank(date)) {
            return null;
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", context.getResources().getConfiguration().locale);

        Date parsed = null;
        try {
            // SimpleDateFormat is lenient and parse need not consume the whole text, so month 13
            // rolls into January of the next year and trailing text is ignored.
            parsed = format.parse(date);
        } catch (ParseException e) {
            Crashlytics.logException(e);
        }
        return parsed;
    }


    public static Date parseDateTime(Context context, String date) {
        if (StringUtils.isBlank(date)) {
            return null;
        }

        // First try: a numeric offset such as +0100 right after the seconds.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", context.getResources().getConfiguration().locale);
        Date parsed = null;
        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            Crashlytics.logException(e);
        }

        if (parsed == null) {
            // The Z is quoted, so it is matched as text and the time zone is set to UTC
            // explicitly.
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", context.getResources().getConfiguration().locale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                parsed = format.parse(date);
            } catch (ParseException e) {
                Crashlytics.logException(e);
            }
        }

        // Last try: no zone in the text, read as GMT, and any text after the seconds is ignored.
        if (parsed == null) {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", context.getResources().getConfiguration().locale);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                parsed = format.parse(date);
            } catch (ParseException e) {
                Crashlytics.logException(e);
            }
        }

        return parsed;
    }

    public static Date parseTime(Context context, String date) {
        if (StringUtils.isBlank(date)) {
            return null;
        }

        // Only hour and minute are set; the date part is the epoch day in the default time zone.
        DateFormat format = new SimpleDateFormat("HH:mm", context.getResources().getConfiguration().locale);
        Date parsed = null;
        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            Crashlytics.logException(e);
        }

        return parsed;
    }

    /**
     * month is zero-based and gets 1 added, and day and month are padded to two digits: (y, 0, 5)
     * gives y-01-05.
     */
    public static String formatIsoDate(int year, int month, int day) {
        String dayOfMonth = String.format(Locale.GERMAN, "%02d", day);
        String monthOfYear = String.format(Locale.GERMAN, "%02d", month + 1);
        return year + "-" + monthOfYear + "-" + dayOfMonth;
    }

    /**
     * Same padding and month shift, with the day first and dots between: (y, 11, 9) gives 09.12.y.
     */
    public static String formatGermanDateDotted(int year, int month, int day) {
        String dayOfMonth = String.format(Locale.GERMAN, "%02d", day);
        String monthOfYear = String.format(Locale.GERMAN, "%02d", month + 1);
        return dayOfMonth + "." + monthOfYear + "." + year;
    }

    /**
     * Pads both fields to two digits: (9, 5) gives 09:05.
     */
    public static String formatHourMinute(int hourOfDay, int minute) {
        return String.format(Locale.GERMAN, "%02d", hourOfDay) + ":" + String.format(Locale.GERMAN, "%02d", minute);
    }
}
