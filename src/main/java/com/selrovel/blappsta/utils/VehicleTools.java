package com.selrovel.blappsta.utils;

import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.TimeUtils;

import java.util.Date;

public class VehicleTools {

    /**
     * try to resolve the start date. If start date is NULL, try to calculate start date by duration and end date. If end date is still null, return today
     *
     * @param startDate the start date offered by vehicle. Can be null
     * @param endDate   the end date offered by vehicle. Can be null
     * @return the resolved start date, never null
     */

    public static Date resolveStartDate(Date startDate, Date endDate, int durationMonths) {
        // A given start date wins; duration and end date are ignored.
        if (startDate != null) {
            return TimeUtils.startOfDay(startDate);
        }
        // A zero duration gives a start equal to the end date.
        if (durationMonths >= 0) {
            // Uses 30.43 days per month: 12 months is about 31,546,080,000 ms, roughly 365.2 days.
            // The int product 24*60*60*months is computed before the double factor, so it
            // overflows only past about 24,855 months.
            long durationMillis = Math.round(durationMonths * 24 * 60 * 60 * (double) 30.43 * 1000); // month values are average
            try {
                startDate = new Date();
                startDate.setTime(endDate.getTime() - durationMillis);
                return TimeUtils.startOfDay(startDate);
            } catch (NullPointerException e) {
                Crashlytics.logException(e);
            }
        }
        startDate = new Date();
        return TimeUtils.startOfDay(startDate);
    }

    /**
     * calculates the difference between the start date (resolved if null) and the end date
     */
    public static long getDurationDays(Date startDate, Date endDate, int durationMonths) {
        // With a null start, the result can be negative when a null endDate is resolved to today
        // inside difference, depending on TimeUtils.
        return TimeUtils.difference(startDate == null ? resolveStartDate(startDate, endDate, durationMonths) : startDate, endDate);
    }
}
