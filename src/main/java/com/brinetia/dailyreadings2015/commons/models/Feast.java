package com.brinetia.dailyreadings2015.commons.models;

/**
 * One feast day. The id is the feast's date as yyyy-MM-dd; date is the text shown for it.
 */
public class Feast {

    private final String id;
    private final String date;
    private final String name;

    public Feast(String id, String date, String name) {
        this.id = id;
        this.date = date;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
