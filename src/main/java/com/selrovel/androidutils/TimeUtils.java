package com.selrovel.androidutils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day-based date arithmetic in the device time zone.
 */
public class TimeUtils {

    /**
     * Midnight of the given day; the month is one-based, so (2024, 3, 5) is 5 March 2024.
     */
    public static Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() also zeroes the time of day and milliseconds that getInstance filled in, so the
        // result is exact midnight.
        calendar.clear();
        // Calendar is lenient by default, so out-of-range values roll over: month 13 gives January
        // of the next year, and day 0 gives the last day of the previous month.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // The device's default time zone applies, which decides where day boundaries fall.
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static Date startOfDay(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Calendar days from the day of 'from' to the day of 'to', ignoring the time of day: from
     * today 23:00 to tomorrow 01:00 is 1. Negative when 'to' lies before 'from'. Rounded, so a
     * daylight-saving day of 23 or 25 hours still counts as one.
     */
    public static long daysBetween(Date from, Date to) {
        long millis = startOfDay(to).getTime() - startOfDay(from).getTime();
        // Example: two midnights 25 hours apart across a clock change give 1.04 days, which rounds
        // to 1.
        return Math.round(millis / (24 * 60 * 60 * 1000d));
    }

    /**
     * Whole years from 'from' to 'to', as an age is counted: the year ends on the anniversary
     * day. 0 when either date is null.
     */
    public static int yearsBetween(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        Calendar start = toCalendar(from);
        Calendar end = toCalendar(to);
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        // For a 29 February start, the year ends on 1 March in non-leap years, because 28 February
        // is still before that day.
        if (end.get(Calendar.MONTH) < start.get(Calendar.MONTH)
                || (end.get(Calendar.MONTH) == start.get(Calendar.MONTH) && end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    /**
     * Whole days from start to end, as daysBetween counts them; a null end stands for now.
     */
    public static long difference(Date start, Date end) {
        // A null start is not replaced and throws in startOfDay.
        return daysBetween(start, end == null ? new Date() : end);
    }
}
