package com.brinetia.dailyreadings2015.commons.models;

import java.util.List;

/**
 * Wraps a list of Feast objects and returns the same list it was given.
 */
public class Feasts {

    private final List<Feast> feasts;

    public Feasts(List<Feast> feasts) {
        this.feasts = feasts;
    }

    public List<Feast> getFeasts() {
        return feasts;
    }


}
