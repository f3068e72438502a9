package com.brinetia.dailyreadings2015.commons.models;

import java.util.List;

/**
 * Wraps a list of Guide objects and returns the same list it was given.
 */
public class Guides {

    private final List<Guide> guides;

    public Guides(List<Guide> guides) {
        this.guides = guides;
    }

    public List<Guide> getGuides() {
        return guides;
    }


}
