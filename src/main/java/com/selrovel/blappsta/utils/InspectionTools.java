/*
 * Computes how many days remain until an inspection is due. It counts from the completion date or,
 * when that is null, from a start date resolved from the prognosis date and the event type.
 */
package com.selrovel.blappsta.utils;

import com.selrovel.androidutils.TimeUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class InspectionTools extends VehicleTools {

    public static long calculateRemainingDays(Date completionDate, Date prognosisDate, int eventType) {
        if (completionDate == null) {
            completionDate = resolveStartDate(null, prognosisDate, eventType);
        }
        long durationForInspection = getDurationDays(completionDate, prognosisDate, eventType);

        long currentTime = TimeUtils.startOfDay(new Date()).getTime();
        long completionTime = completionDate.getTime();
        long differenceMillis = currentTime - completionTime;

        // TimeUnit.convert truncates, so a partial day does not count, and a completion date in
        // the future gives a negative count.
        long days = TimeUnit.DAYS.convert(differenceMillis, TimeUnit.MILLISECONDS);

        // Example: a duration of 365 with 20 elapsed days becomes 405 and 60, which returns 345.
        if (days < 60) {
            durationForInspection = durationForInspection + (60 - days);
            days = 60;
        }

        return durationForInspection - days;
    }



    /**
     * The limit is inclusive at 90, and any zero or negative count also passes.
     */
    public static boolean isWithinNinetyDays(long differenceInDays) {
        return (differenceInDays <= 90);
    }


}
