package com.brinetia.droidlite.constants;

/**
 * SQLite column types, each giving the type text used in a table script.
 */
public enum SQLiteDataType {

    INTEGER("INTEGER"),
    TEXT("TEXT");

    private final String dataType;

    SQLiteDataType(String dataType) {
        this.dataType = dataType;
    }

    public String dataType() {
        return dataType;
    }
}
