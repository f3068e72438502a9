package com.brinetia.droidlite.models;

/**
 * The outcome of a write: how many rows it changed.
 */
public class SQLiteOperationResult {

    private final int recordsAffected;

    public SQLiteOperationResult(int recordsAffected) {
        this.recordsAffected = recordsAffected;
    }

    public int getRecordsAffected() {
        return recordsAffected;
    }
}
