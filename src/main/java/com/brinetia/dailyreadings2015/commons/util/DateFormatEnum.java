/*
 * Pairs SimpleDateFormat patterns with optional preference codes and looks up an entry, or its
 * pattern, by code. Only the four numeric-date entries have a code, so the others can be used
 * directly but never match a lookup.
 */
package com.brinetia.dailyreadings2015.commons.util;

public enum DateFormatEnum {

    CONCISE_DATE_TIME_FORMAT("yyyy-MM-dd hh:mm a", null),
    STANDARD_TIME_FORMAT("hh:mm a", null),
    MM_SL_DD_SL_YY("MM/dd/yy", "1"),
    DD_SL_MM_SL_YY("dd/MM/yy", "2"),
    YY_SL_MM_SL_DD("yy/MM/dd", "3"),
    MMM_DD_YY("MMM dd, yyyy", "0"),
    DATE_ONLY_FORMAT("yyyyMMdd", null),
    FULL_DATE("MMMM dd, yyyy", null),
    DATE_WITH_DAY_OF_WEEK("EEEE, MMMM dd, yyyy", null),
    HOOD_DATE_TIME("yyyy-MM-dd 'at' hh:mm a", null),
    FEAST_DATE_FORMAT("yyyy-MM-dd", null);

    private final String format;
    private final String preferenceCode;

    DateFormatEnum(String format, String preferenceCode) {
        this.format = format;
        this.preferenceCode = preferenceCode;
    }

    public String format() {
        return format;
    }

    public String preferenceCode() {
        return preferenceCode;
    }

    /**
     * Returns the pattern of the first entry whose code equals the argument, or null if none
     * matches; for example "2" gives "dd/MM/yy".
     */
    public static String getFormatByCode(String preferenceCode) {

        for (final DateFormatEnum dfe : values()) {
            String value = dfe.preferenceCode();
            // Entries with no code are skipped, so a null argument never matches.
            if (value != null && value.equals(preferenceCode)) {
                return dfe.format();
            }
        }

        return null;
    }

    /**
     * Same scan as getFormatByCode, but returns the entry itself.
     */
    public static DateFormatEnum getDateFormatEnumByCode(String preferenceCode) {
        for (final DateFormatEnum dfe : values()) {
            String value = dfe.preferenceCode();
            if (value != null && value.equals(preferenceCode)) {
                return dfe;
            }
        }

        return null;
    }
}
