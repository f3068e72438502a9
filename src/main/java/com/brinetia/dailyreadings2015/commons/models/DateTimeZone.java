/*
 * Holds a date, a time and a timezone as raw strings and slices them into fixed-width parts. The
 * date is read as yyyyMMdd and the time as HHmm followed by optional seconds. Conversion to epoch
 * milliseconds is handed to DateUtil. adjustTimeZoneZero builds a new instance shifted by the
 * device's whole-hour raw offset, with its timezone set to "0".
 */
package com.brinetia.dailyreadings2015.commons.models;

import com.brinetia.dailyreadings2015.commons.util.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class DateTimeZone {

    private final String date, time, timezone;

    public DateTimeZone(String date, String time, String timezone) {
        this.date = date;
        this.time = time;
        this.timezone = timezone;
    }

    public String getDate() {
        return date;
    }

    /**
     * A null or empty date gives "", but any other value needs at least eight characters, or this
     * getter and the two after it throw StringIndexOutOfBoundsException. For example, "20150325"
     * gives "2015", "03" and "25".
     */
    public String getYearDate() {
        return ((date == null) || (date.isEmpty())) ? "" : date.substring(0, 4);
    }

    public String getMonthDate() {
        return ((date == null) || (date.isEmpty())) ? "" : date.substring(4, 6);
    }

    public String getDayDate() {
        return ((date == null) || (date.isEmpty())) ? "" : date.substring(6, 8);
    }

    public String getTime() {
        return time;
    }

    /**
     * The time needs at least four characters; "0930" gives hour "09" and minute "30".
     */
    public String getHourTime() {
        return ((time == null) || (time.isEmpty())) ? "" : time.substring(0, 2);
    }

    public String getMinuteTime() {
        return ((time == null) || (time.isEmpty())) ? "" : time.substring(2, 4);
    }

    public String getTimezone() {
        return timezone;
    }

    public Long getAsDateLongLocalTz() {
        return DateUtil.createDate(date, time);
    }

    /**
     * Returns true only when date, time and timezone are all non-null and non-empty. Each check
     * runs only if the one before it passed.
     */
    public boolean isComplete() {
        boolean isComplete = (getDate() != null) && (!getDate().isEmpty());
        if(isComplete){
            isComplete = (getTime() != null) && (!getTime().isEmpty());
        }
        if(isComplete){
            isComplete = (getTimezone() != null) && (!getTimezone().isEmpty());
        }
        return isComplete;
    }

    public Long getAsDateLong() {
        return DateUtil.createDate(this);
    }

    public static DateTimeZone adjustTimeZoneZero(DateTimeZone rawDateTime) {
        // The raw offset is in milliseconds, and integer division cuts it to whole hours. For
        // example, +5:30 is 19800000 ms, which becomes 5, so the extra 30 minutes are dropped.
        int timeZoneOffset = TimeZone.getDefault().getRawOffset();
        if (timeZoneOffset != 0) {
            timeZoneOffset = timeZoneOffset / (1000 * 60 * 60);
        }
        long dateInMillis = DateUtil.createDateWithLocalTimezone(rawDateTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMillis);
        calendar.add(Calendar.HOUR, timeZoneOffset);

        String year = DateUtil.prependZero(String.valueOf(calendar.get(Calendar.YEAR)), 4);
        String month = DateUtil.prependZero(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2);
        String day = DateUtil.prependZero(String.valueOf(calendar.get(Calendar.DATE)), 2);
        String hour = DateUtil.prependZero(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2);
        String minute = DateUtil.prependZero(String.valueOf(calendar.get(Calendar.MINUTE)), 2);
        String second = DateUtil.prependZero(String.valueOf(calendar.get(Calendar.SECOND)), 2);
        // Despite its name, this holds the six-digit HHmmss string, for example "093000".
        String timeInMillis = hour + minute + second;

        return new DateTimeZone(year + month + day, timeInMillis, "0");
    }

    @Override
    public String toString() {
        String dateString = "date:" + date;
        String timeString = "time:" + time;
        String timezoneString = "timezone:" + timezone;
        return "{" + dateString + ", " + timeString + ", " + timezoneString + "}";
    }

}
