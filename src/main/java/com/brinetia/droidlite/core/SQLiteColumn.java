package com.brinetia.droidlite.core;

/**
 * One column of a table. The model id column is the one read(key) looks up.
 */
public interface SQLiteColumn {

    String getColumnName();

    String getDataType();

    boolean isPrimaryKey();

    boolean isUnique();

    boolean isModelId();
}
