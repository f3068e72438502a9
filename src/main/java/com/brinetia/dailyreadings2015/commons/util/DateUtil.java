/*
 * Converts between dates or epoch milliseconds and zero-padded digit strings (yyyyMMdd dates,
 * HHmmss times). The createDate methods read fixed positions of the date and time strings into a
 * Calendar in the default time zone, and the three-argument form also shifts the result by whole
 * hours computed from a numeric zone. prependZero and prependMinuteHour do the padding, and
 * convertTimeToString renders an hour and minute in 12- or 24-hour style.
 */
package com.brinetia.dailyreadings2015.commons.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.brinetia.dailyreadings2015.commons.models.DateTimeZone;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

    private static final String AM = "AM";
    private static final String PM = "PM";

    /**
     * Builds yyyyMMdd in the default time zone; 5 March 2015 gives 2015, 03 and 05, so the result
     * is "20150305".
     */
    public static String extractDateString(Date date) {

        final Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(date.getTime());

        int year = c.get(Calendar.YEAR);
        String yy = String.valueOf(year);
        yy = prependZero(yy, 4);

        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so one is added to get a month from 1 to 12.
        month++;
        String mm = String.valueOf(month);
        mm = prependZero(mm, 2);

        int day = c.get(Calendar.DAY_OF_MONTH);
        String dd = String.valueOf(day);
        dd = prependZero(dd, 2);

        return yy + mm + dd;
    }

    public static String extractYearString(Date date) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());

        int year = c.get(Calendar.YEAR);
        String yy = String.valueOf(year);
        yy = prependZero(yy, 4);

        return yy;
    }

    /**
     * The month is not incremented here, so March yields "02".
     */
    public static String extractMonthString(Date date) {

        final Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(date.getTime());

        int month = c.get(Calendar.MONTH);
        String mm = String.valueOf(month);
        mm = prependZero(mm, 2);

        return mm;
    }

    /**
     * The offset is added to the 0-based month with no wrapping, so December with an offset of 2
     * gives "13".
     */
    public static String extractMonthString(Date date, int monthOffset) {

        final Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(date.getTime());

        int month = c.get(Calendar.MONTH) + monthOffset;
        String mm = String.valueOf(month);
        mm = prependZero(mm, 2);

        return mm;
    }

    public static String extractDayString(Date date) {
        final Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(date.getTime());
        int day = c.get(Calendar.DAY_OF_MONTH);
        String dd = String.valueOf(day);
        dd = prependZero(dd, 2);
        return dd;
    }

    /**
     * Reads the 24-hour field, so 3:07:09 PM becomes "150709".
     */
    public static String extractTimeString(Date date) {

        final Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(date.getTime());

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);

        String hh = String.valueOf(hour);
        hh = prependZero(hh, 2);

        String mm = String.valueOf(minutes);
        mm = prependZero(mm, 2);

        String ss = String.valueOf(seconds);
        ss = prependZero(ss, 2);

        return hh + mm + ss;
    }


    /**
     * Passes the object's date, time and timezone strings to the three-argument createDate.
     */
    public static Long createDate(DateTimeZone dateTime) {
        return createDate(dateTime.getDate(), dateTime.getTime(), dateTime.getTimezone());
    }

    /**
     * Ignores the stored timezone and reads the date and time in the device zone.
     */
    public static Long createDateWithLocalTimezone(DateTimeZone dateTime) {
        return createDate(dateTime.getDate(), dateTime.getTime());
    }

    /**
     * Expects the date as yyyyMMdd and the time as HHmm or HHmmss; shorter strings throw
     * StringIndexOutOfBoundsException and non-digits throw NumberFormatException. Seconds default
     * to zero, and milliseconds keep the value of the current time taken by Calendar.getInstance.
     */
    public static Long createDate(String date, String time) {
        String yy = date.substring(0, 4);
        String mm = date.substring(4, 6);
        String dd = date.substring(6, 8);
        String hh = time.substring(0, 2);
        String min = time.substring(2, 4);

        String sec = null;
        if (time.length() > 4) {
            sec = time.substring(4, 6);
        }

        Calendar cal = Calendar.getInstance(Locale.getDefault());

        cal.set(Calendar.YEAR, Integer.parseInt(yy));
        cal.set(Calendar.MONTH, Integer.parseInt(mm) - 1); // Calendar month is 0 based.
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dd));

        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hh));
        cal.set(Calendar.MINUTE, Integer.parseInt(min));

        if (sec != null && !sec.isEmpty()) {
            cal.set(Calendar.SECOND, Integer.parseInt(sec));
        } else {
            cal.set(Calendar.SECOND, Integer.parseInt("00"));
        }

        return cal.getTimeInMillis();
    }

    /**
     * Parses as the two-argument version does, then shifts by the whole hours between the device's
     * raw offset and timezone, which must be an integer hour count such as "-5".
     */
    public static Long createDate(String date, String time, String timezone) {
        String yy = date.substring(0, 4);
        String mm = date.substring(4, 6);
        String dd = date.substring(6, 8);
        String hh = time.substring(0, 2);
        String min = time.substring(2, 4);

        String sec = null;
        if (time.length() > 4) {
            sec = time.substring(4, 6);
        }

        Calendar cal = Calendar.getInstance(Locale.getDefault());

        cal.set(Calendar.YEAR, Integer.parseInt(yy));
        cal.set(Calendar.MONTH, Integer.parseInt(mm) - 1); // Calendar month is 0 based.
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dd));

        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hh));
        cal.set(Calendar.MINUTE, Integer.parseInt(min));

        if (sec != null && !sec.isEmpty()) {
            cal.set(Calendar.SECOND, Integer.parseInt(sec));
        } else {
            cal.set(Calendar.SECOND, Integer.parseInt("00"));
        }

        int offset = computeOffset(Integer.parseInt(timezone)); // TODO:  Will need to check for Daylight Savings Time.
        // With a device at UTC+8 and timezone "-5", the offset is 8 - (-5) = 13, so 09:00 becomes
        // 22:00.
        cal.add(Calendar.HOUR_OF_DAY, offset);

        return cal.getTimeInMillis();
    }

    /**
     * Compute the time zone offset of the supplied time zone that exists relative to the time zone
     * set on the device. The offset is presented only in integer hours.
     *
     * @param tz the time zone to compare against.
     * @return the offset in hours. Will be zero if the supplied time zone matches the device time
     * zone.
     */
    private static int computeOffset(int tz) {
        TimeZone defaultTz = TimeZone.getDefault();

        // Integer division drops any partial hour, so a device at UTC+5:30 counts as 5.
        int offset = defaultTz.getRawOffset() / (60 * 60 * 1000); // in hours
        offset -= tz;
        return offset;
    }

    /**
     * Adds the device's raw offset in whole hours to the instant; at UTC-3 the result moves 3
     * hours earlier, and at UTC it is unchanged. Partial hours are truncated.
     */
    public static Long offsetDateToZeroTimezone(Long date) {
        final Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(date);

        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset();
        offset = offset == 0 ? 0 : offset / (60 * 60 * 1000); // in hours
        c.add(Calendar.HOUR_OF_DAY, offset);

        return c.getTimeInMillis();
    }

    /**
     * Pads on the left with zeros up to length; ("7", 2) gives "07", and ("123", 2) comes back
     * unchanged.
     */
    public static String prependZero(String string, int length) {
        int diff = length - string.length();
        for (int i = 0; i < diff; i++) {
            string = "0" + string;
        }
        return string;
    }

    /**
     * Minutes are always padded; (0, 5, false) gives "12:05 AM", (13, 5, false) gives "01:05 PM"
     * and (13, 5, true) gives "13:05 H".
     */
    public static String convertTimeToString(int hour, int minute, boolean is24format) {

        String h = String.valueOf(hour);
        String m = String.valueOf(minute);

        m = prependMinuteHour(m);

        if (is24format) {
            h = prependMinuteHour(h);
            return h + ":" + m + " H";
        }

        // Hours 12 to 23 are marked PM and 13 to 23 reduced by 12; hour 0 is shown as 12 AM.
        if (hour >= 12) {
            h = String.valueOf((hour > 12) ? (hour - 12) : hour);
            h = prependMinuteHour(h);
            return h + ":" + m + " " + PM;
        } else {
            h = prependMinuteHour((hour == 0) ? "12" : h);
            return h + ":" + m + " " + AM;
        }
    }

    /**
     * Pads only one-character strings, so "5" becomes "05" while "-5" or "123" are returned as
     * they are.
     */
    public static String prependMinuteHour(String number) {
        if (number.length() == 1) {
            number = "0" + number;
        }
        return number;
    }

    /**
     * Uses the short date format from the device's user settings, read through the context.
     */
    public static String formatDateToLocal(long time, Context context) {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        Date dateTime = new Date(time);
        return dateFormat.format(dateTime);
    }
}
