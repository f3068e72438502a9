/*
 * Actions a navigation entry can trigger. MenuBuilder uses each one for exactly one entry.
 */
package com.brinetia.dailyreadings2015.main.nav;

public enum MenuConstants {
    TODAYS_READINGS,
    BIBLE_GUIDE,
    DATES_TO_NOTE,
    ABOUT,
    SETTINGS
}
