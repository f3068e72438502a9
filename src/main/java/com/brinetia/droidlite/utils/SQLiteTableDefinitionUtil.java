package com.brinetia.droidlite.utils;

import com.brinetia.droidlite.core.SQLiteColumn;

import java.util.List;

/**
 * Builds table scripts from column definitions, in list order.
 */
public class SQLiteTableDefinitionUtil {

    /**
     * For example "CREATE TABLE t (_id INTEGER PRIMARY KEY, date TEXT UNIQUE);".
     */
    public String generateCreateTableScript(String tableName, List<? extends SQLiteColumn> columns) {
        StringBuilder sb = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            SQLiteColumn column = columns.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(column.getColumnName()).append(' ').append(column.getDataType());
            if (column.isPrimaryKey()) {
                sb.append(" PRIMARY KEY");
            }
            if (column.isUnique()) {
                sb.append(" UNIQUE");
            }
        }
        return sb.append(");").toString();
    }

    public String generateDropTableScript(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName + ";";
    }
}
