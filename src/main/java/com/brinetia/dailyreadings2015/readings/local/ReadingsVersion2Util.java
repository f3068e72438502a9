/*
 * Rebuilds the daily readings table on an existing database during an upgrade step. executeUpdate
 * drops the table and creates it again from the current contract columns, so every stored row is
 * lost and the data has to be loaded again. The class also holds builders for an ALTER TABLE ...
 * ADD COLUMN statement.
 */
package com.brinetia.dailyreadings2015.readings.local;

import android.database.sqlite.SQLiteDatabase;

import com.brinetia.droidlite.core.SQLiteColumn;
import com.brinetia.droidlite.utils.SQLiteTableDefinitionUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ReadingsVersion2Util {
    private static final String ALTER_TABLE = "ALTER TABLE";
    private static final String ADD_COLUMN = "ADD COLUMN";
    private static final String END = ";";
    private static final String SPACE = " ";
    private static final String DOT = ".";

    private final SQLiteDatabase sqLiteDatabase;

    public ReadingsVersion2Util(final SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }

    public void executeUpdate() {
        recreateReadingsTable();
    }

    /**
     * The drop runs before the create so that the create script, built from values() in contract
     * order, does not run into an existing table with the same name.
     */
    private void recreateReadingsTable() {
        final SQLiteTableDefinitionUtil tableDefinitionUtil = new SQLiteTableDefinitionUtil();

        final String dropTableScript = tableDefinitionUtil.generateDropTableScript(DailyReadingsContract.TABLE_NAME);
        sqLiteDatabase.execSQL(dropTableScript);

        final List<SQLiteColumn> columns = new LinkedList<>(Arrays.asList(DailyReadingsContract.values()));
        final String createReadingsTableScript = tableDefinitionUtil.generateCreateTableScript(DailyReadingsContract.TABLE_NAME, columns);
        sqLiteDatabase.execSQL(createReadingsTableScript);
    }

    /**
     * Produces text of the form "ALTER TABLE <table> ADD COLUMN <name> <type>;" with single spaces
     * between the parts.
     */
    private String generateAlterTableScriptVersion2(final String tableName, final SQLiteColumn addedColumn) {
        final StringBuilder sb = new StringBuilder();
        sb.append(ALTER_TABLE).append(SPACE)
                .append(tableName).append(SPACE)
                .append(ADD_COLUMN).append(SPACE)
                .append(generateColumnDefinition(addedColumn))
                .append(END);

        return sb.toString();
    }

    private static String generateColumnDefinition(final SQLiteColumn sqLiteColumn) {
        final StringBuilder sb = new StringBuilder();
        sb.append(sqLiteColumn.getColumnName()).append(SPACE)
                .append(sqLiteColumn.getDataType());

        return sb.toString();
    }
}
