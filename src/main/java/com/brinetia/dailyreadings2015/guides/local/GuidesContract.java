/*
 * Defines the columns shared by both guide tables, each carrying its SQLite type, column name,
 * primary-key flag, unique flag and model-id flag. The type's dataType string is read once in the
 * constructor and cached. _ID is the INTEGER primary key, while ID is a TEXT column marked unique
 * and as the model's own id.
 */
package com.brinetia.dailyreadings2015.guides.local;

import com.brinetia.droidlite.constants.SQLiteDataType;
import com.brinetia.droidlite.core.SQLiteColumn;

public enum  GuidesContract implements SQLiteColumn {

    _ID( SQLiteDataType.INTEGER, "_id", true, false, false),
    ID( SQLiteDataType.TEXT, "id", false, true, true),
    BOOK_NAME( SQLiteDataType.TEXT, "book_name", false, false, false),
    ABBREV( SQLiteDataType.TEXT, "abbrev", false, false, false),
    CATEGORY( SQLiteDataType.TEXT, "category", false, false, false);

    private final SQLiteDataType sqliteDataType;
    private final String dataType;
    private final String columnName;
    private final boolean primary;
    private final boolean unique;
    private final boolean isModelId;

    /**
     * The third argument sets isPrimaryKey, and the fifth, despite its name, sets isModelId.
     */
    GuidesContract(SQLiteDataType sqliteDataType, String columnName, boolean primary, boolean unique, boolean isPK) {
        this.sqliteDataType = sqliteDataType;
        this.dataType = sqliteDataType.dataType();
        this.columnName = columnName;
        this.primary = primary;
        this.unique = unique;
        this.isModelId = isPK;
    }

    public SQLiteDataType getSqliteDataType() {
        return sqliteDataType;
    }

    @Override
    public String getColumnName() {
        return this.columnName;
    }

    @Override
    public String getDataType() {
        return this.dataType;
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
        return isModelId;
    }
}
