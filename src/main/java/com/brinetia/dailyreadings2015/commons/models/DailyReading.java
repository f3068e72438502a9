/*
 * Immutable value object holding one day's set of readings: the date, weekday and feast, followed
 * by title and body pairs for the first reading, the psalm, the second reading, the alleluia and
 * the gospel. All thirteen fields are strings set once in the constructor and read back through
 * plain getters, with no parsing, checks or defaults, so null or empty values pass through as
 * given.
 */
package com.brinetia.dailyreadings2015.commons.models;

public class DailyReading {

    private final String date;
    private final String day;
    private final String feast;

    private final String firstReadingTitle;
    private final String firstReadingText;

    private final String psalmResponse;
    private final String psalmVerses;

    private final String secondReadingTitle;
    private final String secondReadingText;

    private final String alleluiaTitle;
    private final String alleluiaVerse;

    private final String gospelTitle;
    private final String gospelText;

    /**
     * All thirteen parameters are strings, so passing them in the wrong order still compiles and
     * quietly swaps fields. The order is date, day, feast, then title before text for each
     * reading; the psalm is the exception, taking its response before its verses. No argument is
     * validated.
     */
    public DailyReading(String date, String day, String feast,
                        String firstReadingTitle, String firstReadingText,
                        String psalmResponse, String psalmVerses,
                        String secondReadingTitle, String secondReadingText,
                        String alleluiaTitle, String alleluiaVerse,
                        String gospelTitle, String gospelText) {
        this.date = date;
        this.day = day;
        this.feast = feast;
        this.firstReadingTitle = firstReadingTitle;
        this.firstReadingText = firstReadingText;
        this.psalmResponse = psalmResponse;
        this.psalmVerses = psalmVerses;
        this.secondReadingTitle = secondReadingTitle;
        this.secondReadingText = secondReadingText;
        this.alleluiaTitle = alleluiaTitle;
        this.alleluiaVerse = alleluiaVerse;
        this.gospelTitle = gospelTitle;
        this.gospelText = gospelText;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getFeast() {
        return feast;
    }

    public String getFirstReadingTitle() {
        return firstReadingTitle;
    }

    public String getFirstReadingText() {
        return firstReadingText;
    }

    public String getPsalmResponse() {
        return psalmResponse;
    }

    public String getPsalmVerses() {
        return psalmVerses;
    }

    public String getSecondReadingTitle() {
        return secondReadingTitle;
    }

    public String getSecondReadingText() {
        return secondReadingText;
    }

    public String getAlleluiaTitle() {
        return alleluiaTitle;
    }

    public String getAlleluiaVerse() {
        return alleluiaVerse;
    }

    public String getGospelTitle() {
        return gospelTitle;
    }

    public String getGospelText() {
        return gospelText;
    }
}
