/*
 * Joins the address lines of an Android Address into one string, putting a separator chosen by
 * enum between lines; getStringSeparator maps each enum value to its text.
 */
package com.brinetia.dailyreadings2015.commons.util;

import android.location.Address;

public final class AddressUtil {

    public enum AddressSeparator {
        COMMA,
        NEW_LINE,
        SPACE
    }

    private AddressUtil() {}

    public static String consolidateAddressLine(Address address, AddressSeparator separatorEnum) throws IllegalArgumentException {

        // Highest address line index, or -1 when the address has no lines.
        int addressLines = address.getMaxAddressLineIndex();
        StringBuilder stringBuilder = new StringBuilder();
        String separator = getStringSeparator(separatorEnum);

        // An address with no lines produces an empty string.
        if (addressLines >= 0) {
            for (int i = 0; i <= addressLines; i++) {
                stringBuilder.append(address.getAddressLine(i));
                // No separator goes after the last line, so "12 Main St" and "Springfield" with
                // COMMA give "12 Main St, Springfield".
                if (i < addressLines) {
                    stringBuilder.append(separator);
                }
            }
        }

        return stringBuilder.toString();
    }

    private static String getStringSeparator(AddressSeparator separatorEnum) {
        // Stays empty if no case matches.
        String separator = "";
        switch (separatorEnum) {
            case COMMA:
                separator = ", ";
                break;
            case NEW_LINE:
                separator = "\n";
                break;
            case SPACE:
                separator = " ";
                break;
        }
        return separator;
    }
}
