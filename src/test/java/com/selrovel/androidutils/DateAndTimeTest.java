/*
 * Checks how DateFormatter and TimeUtils read, write and compare dates. Months go in and out as
 * the zero-based Calendar constants, and blank or null input gives null or an empty string instead
 * of an error. Day and year counts go by calendar dates, not by elapsed hours.
 */
package com.selrovel.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateAndTimeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void isoDatesAreReadAndWrittenWithZeroBasedMonths() {
        // The parsed month compares equal to Calendar.MARCH (index 2), so the "03" of the ISO text
        // is read into the zero-based month field.
        Calendar parsed = TimeUtils.toCalendar(DateFormatter.parseDate(context, "2024-03-05"));
        assertEquals(2024, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, parsed.get(Calendar.MONTH));
        assertEquals(5, parsed.get(Calendar.DAY_OF_MONTH));
        // The month is passed zero-based and printed one higher with two digits, so MARCH becomes
        // "03".
        assertEquals("2024-03-05", DateFormatter.formatIsoDate(2024, Calendar.MARCH, 5));
        // Day, month and year are joined by dots and padded to two digits, so JANUARY on the 5th
        // gives "05.01".
        assertEquals("05.01.2024", DateFormatter.formatGermanDateDotted(2024, Calendar.JANUARY, 5));
        assertEquals("09:05", DateFormatter.formatHourMinute(9, 5));
        // Input of only whitespace counts as no date and yields null rather than a parse failure.
        assertNull(DateFormatter.parseDate(context, " "));
        assertEquals("", DateFormatter.formatDateString(context, null));
    }

    @Test
    public void dateTimesWithAnOffsetAreReadAsTheirInstant() {
        // 10:15 at +01:00 is 09:15 UTC
        assertEquals(1709630130000L, DateFormatter.parseDateTime(context, "2024-03-05T10:15:30+0100").getTime());
        // An empty date-time string yields null, as a blank date does.
        assertNull(DateFormatter.parseDateTime(context, ""));
    }

    @Test
    public void dayCountsIgnoreTheTimeOfDay() {
        // createDate takes its month counted from one, unlike the Calendar constants above: the
        // -10 below holds only if month 5 has a 31st, ten days before the 10th of month 6.
        Date lateEvening = at(2024, 6, 10, 23);
        // Only two hours apart, yet on the next calendar date, so the count is 1 and not 0.
        assertEquals(1, TimeUtils.daysBetween(lateEvening, at(2024, 6, 11, 1)));
        assertEquals(0, TimeUtils.daysBetween(lateEvening, at(2024, 6, 10, 0)));
        assertEquals(-10, TimeUtils.daysBetween(lateEvening, at(2024, 5, 31, 12)));
        // startOfDay drops the 23 hours, leaving the same midnight that createDate builds for that
        // date.
        assertEquals(TimeUtils.createDate(2024, 6, 10), TimeUtils.startOfDay(lateEvening));
    }

    @Test
    public void yearsCountUpOnTheAnniversary() {
        Date birthday = TimeUtils.createDate(2000, 3, 5);
        // One day before the fifth anniversary-day the count stays at 23, and it reaches 24 on the
        // day itself.
        assertEquals(23, TimeUtils.yearsBetween(birthday, TimeUtils.createDate(2024, 3, 4)));
        assertEquals(24, TimeUtils.yearsBetween(birthday, TimeUtils.createDate(2024, 3, 5)));
        assertEquals(23, TimeUtils.yearsBetween(birthday, TimeUtils.createDate(2024, 2, 28)));
        // A null start date gives 0 rather than an error.
        assertEquals(0, TimeUtils.yearsBetween(null, birthday));
    }

    /**
     * Builds the date at midnight through createDate, then moves it to the given hour on a
     * Calendar copy.
     */
    private static Date at(int year, int month, int day, int hour) {
        Calendar calendar = TimeUtils.toCalendar(TimeUtils.createDate(year, month, day));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }
}
