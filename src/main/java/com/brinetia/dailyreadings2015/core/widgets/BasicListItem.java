/*
 * Serializable IsListItem holding a fixed id and header, which getListId and getListHeader return
 * unchanged.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import java.io.Serializable;

public class BasicListItem implements IsListItem, Serializable {
    private final String id;
    private final String header;

    public BasicListItem(String id, String header) {
        this.id = id;
        this.header = header;
    }

    @Override
    public String getListId() {
        return this.id;
    }

    @Override
    public String getListHeader() {
        return this.header;
    }
}
