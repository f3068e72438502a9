/*
 * Formats dates as text with a DateFormatEnum pattern in the default locale; the Long and
 * DateTimeZone overloads convert their input and pass it to the Date overload.
 */
package com.brinetia.dailyreadings2015.commons.util;

import com.brinetia.dailyreadings2015.commons.models.DateTimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    private DateFormatter() {

    }

    public static String formatDateTime(final Date dateTime, DateFormatEnum format) {
        // A new formatter is built on every call, so no formatter state is shared.
        SimpleDateFormat sdf = new SimpleDateFormat(format.format(), Locale.getDefault());
        return sdf.format(dateTime);
    }

    public static String formatDateTime(final Long date, DateFormatEnum format) {
        return formatDateTime(new Date(date), format);
    }

    public static String formatDateTime(final DateTimeZone date, DateFormatEnum format) {
        return formatDateTime(date.getAsDateLongLocalTz(), format);
    }
}
