/*
 * Names the two guide tables, OT and NT, and maps each to its SQLite table name.
 */
package com.brinetia.dailyreadings2015.guides.local;

public enum GuidesTable {
    OT("ot_tbl"),
    NT("nt_tbl");

    private final String tableName;

    GuidesTable(String name) {
        this.tableName = name;
    }

    public String getTableName() {
        return tableName;
    }
}
