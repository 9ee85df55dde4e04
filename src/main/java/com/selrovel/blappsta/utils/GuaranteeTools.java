package com.selrovel.blappsta.utils;

import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta.models.enums.VehicleWarrantyType;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Warranty-specific rules on top of VehicleTools: which warranty a vehicle has, the days it has
 * left, and when to remind of it or offer its extension.
 */
public class GuaranteeTools extends VehicleTools {

    /**
     * Reminders and the extension offer start this many days before the end and stay after it.
     */
    public static final int NOTIFY_DAYS = 90;

    /**
     * A car guarantee wins over a manufacturer warranty, which wins over any other warranty; a
     * warranty counts when its end date is set.
     */
    public static VehicleWarrantyType getWarrantyType(Vehicle vehicle) {
        // A null vehicle gives UNKNOWN instead of throwing.
        if (vehicle == null) {
            return VehicleWarrantyType.UNKNOWN;
        }
        if (vehicle.getCargarantie() != null && !StringUtils.isEmpty(vehicle.getCargarantie().getGaranteeEnd())) {
            return VehicleWarrantyType.CARGUARANTY;
        }
        if (!StringUtils.isEmpty(vehicle.getManufacturerWarrantyEnd())) {
            return VehicleWarrantyType.MANUFACTURERWARRANTY;
        }
        if (!StringUtils.isEmpty(vehicle.getOtherWarrantyEnd())) {
            return VehicleWarrantyType.OTHERWARRANTY;
        }
        return VehicleWarrantyType.UNKNOWN;
    }

    /**
     * Whole days from today, or from the start if that lies ahead, to the end date: 0 means the
     * warranty ends today, a negative value that it has run out. A missing start is resolved from
     * the end date and the duration.
     */
    public static long calculateRemainingDays(Date startDate, Date endDate, int durationMonths) {
        // Both days are cut to midnight, so the time of day does not shift the count.
        Date today = TimeUtils.startOfDay(new Date());
        Date start = TimeUtils.startOfDay(resolveStartDate(startDate, endDate, durationMonths));
        // A warranty that has not started yet counts from its start, not from today.
        Date from = start.after(today) ? start : today;
        // endDate must not be null. The millisecond difference is truncated to whole days, so an
        // end date ten midnights ahead gives 10.
        return TimeUnit.DAYS.convert(endDate.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Example: 90 remaining days gives true, 91 gives false, and any negative value gives true.
     */
    public static boolean shouldNotifyWarranty(long remainingDays) {
        return remainingDays <= NOTIFY_DAYS;
    }

    /**
     * A car guarantee whose follow-up is already booked (upcoming extension) is not reminded of.
     */
    public static boolean shouldNotifyCarGuarantee(long remainingDays, Vehicle vehicle) {
        // vehicle and its car guarantee must not be null here.
        return shouldNotifyWarranty(remainingDays) && StringUtils.isEmpty(vehicle.getCargarantie().getGaranteeUpcomingExtension());
    }

    /**
     * This uses the same threshold as shouldNotifyWarranty, so the offer and the reminder appear
     * together.
     */
    public static boolean showWarrantyExtension(long remainingDays) {
        return remainingDays <= NOTIFY_DAYS;
    }

    /**
     * This is the same rule as the reminder: no offer once an upcoming extension is set.
     */
    public static boolean showCarGuaranteeExtension(long remainingDays, Vehicle vehicle) {
        return shouldNotifyCarGuarantee(remainingDays, vehicle);
    }
}
