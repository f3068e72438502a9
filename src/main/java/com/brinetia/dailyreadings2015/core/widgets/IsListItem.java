package com.brinetia.dailyreadings2015.core.widgets;

public interface IsListItem {
    String getListId();
    String getListHeader();
}
