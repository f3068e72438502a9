/*
 * Describes every column of the daily readings table as an enum constant carrying its SQLite type,
 * column name and three flags. The table helper and the version upgrade both pass values() to a
 * script generator, so the order of the constants is the column order of the created table. The
 * CRUD utility uses the same constants to name columns when it writes and reads rows.
 */
package com.brinetia.dailyreadings2015.readings.local;

import com.brinetia.droidlite.constants.SQLiteDataType;
import com.brinetia.droidlite.core.SQLiteColumn;

/**
 * Each constant's arguments are, in order: type, column name, primary key, unique and model id.
 * _ID is the only primary key, and DATE is the only column that is both unique and the model id,
 * which matches the CRUD utility keying each model by its date.
 */
public enum DailyReadingsContract implements SQLiteColumn {
    _ID(SQLiteDataType.INTEGER, "_id", true, false, false),
    DATE(SQLiteDataType.TEXT, "date", false, true, true),
    DAY(SQLiteDataType.TEXT, "day", false, false, false),
    FEAST(SQLiteDataType.TEXT, "feast", false, false, false),
    FIRST_READING_TITLE(SQLiteDataType.TEXT, "first_reading_title", false, false, false),
    FIRST_READING_TEXT(SQLiteDataType.TEXT, "first_reading_text", false, false, false),
    PSALM_RESPONSE(SQLiteDataType.TEXT, "psalm_response", false, false, false),
    PSALM_VERSES(SQLiteDataType.TEXT, "psalm_verses", false, false, false),
    SECOND_READING_TITLE(SQLiteDataType.TEXT, "second_reading_title", false, false, false),
    SECOND_READING_TEXT(SQLiteDataType.TEXT, "second_reading_text", false, false, false),
    ALLELUIA_TITLE(SQLiteDataType.TEXT, "alleluia_title", false, false, false),
    ALLELUIA_VERSE(SQLiteDataType.TEXT, "alleluia_verse", false, false, false),
    GOSPEL_TITLE(SQLiteDataType.TEXT, "gospel_title", false, false, false),
    GOSPEL_TEXT(SQLiteDataType.TEXT, "gospel_text", false, false, false);

    public static final String TABLE_NAME = "daily_readings_tbl";

    private final SQLiteDataType sqliteDataType;
    private final String columnName;
    private final String dataType;
    private final boolean primary;
    private final boolean unique;
    private final boolean modelId;

    DailyReadingsContract(final SQLiteDataType sqliteDataType, final String columnName, final boolean primary,
                          final boolean unique, final boolean modelId) {
        this.sqliteDataType = sqliteDataType;
        // The type string is resolved once here, so getDataType returns the cached text instead of
        // asking sqliteDataType again.
        this.dataType = sqliteDataType.dataType();
        this.columnName = columnName;
        this.primary = primary;
        this.unique = unique;
        this.modelId = modelId;
    }

    public SQLiteDataType getSqliteDataType() {
        return sqliteDataType;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    @Override
    public String getDataType() {
        return dataType;
    }

    @Override
    public boolean isPrimaryKey() {
        return primary;
    }

    @Override
    public boolean isUnique() {
        return unique;
    }

    @Override
    public boolean isModelId() {
        return modelId;
    }
}
