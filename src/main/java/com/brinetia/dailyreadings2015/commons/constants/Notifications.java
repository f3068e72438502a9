/*
 * Holds the integer ID for the notification about today's event.
 */
package com.brinetia.dailyreadings2015.commons.constants;

public class Notifications {

	public static final int EVENT_TODAY_NOTIFICATION = 0;
}
