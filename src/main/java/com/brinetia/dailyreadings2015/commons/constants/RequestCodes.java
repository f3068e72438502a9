/*
 * Holds the integer request code for the daily event check.
 */
package com.brinetia.dailyreadings2015.commons.constants;

public class RequestCodes {

	public static final int CHECK_DAILY_EVENT = 0;
}
