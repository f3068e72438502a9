/*
 * Describes each column of feasts_tbl: its SQLite type, its name, and whether it is the primary
 * key, unique, or the model id. The table-definition helper uses these to build create scripts,
 * and the CRUD code uses them to name columns. _ID is the integer primary key, while ID is a
 * unique text column marked as the model's id.
 */
package com.brinetia.dailyreadings2015.feasts.local;

import com.brinetia.droidlite.constants.SQLiteDataType;
import com.brinetia.droidlite.core.SQLiteColumn;

public enum FeastsContract implements SQLiteColumn {

	_ID(SQLiteDataType.INTEGER, "_id", true, false, false),
	ID(SQLiteDataType.TEXT, "id", false, true, true),
	FEAST_DATE(SQLiteDataType.TEXT, "feast_date", false, false, false),
	FEAST_NAME(SQLiteDataType.TEXT, "feast_name", false, false, false);
	
	public static final String TABLE_NAME = "feasts_tbl";
	
	private final String columnName;
	private final SQLiteDataType sqliteDataType;
	private final String dataType;
	private final boolean primary;
	private final boolean unique;
	private final boolean isModelId;
	
	/**
	 * Arguments come in the order type, name, primary, unique, model id. The string form of the
	 * type is computed once here and cached in dataType.
	 */
	private FeastsContract(SQLiteDataType sqliteDataType, String columnName, boolean primary,
			boolean unique, boolean isModelId) {
		this.sqliteDataType = sqliteDataType;
		this.dataType = sqliteDataType.dataType();
		this.columnName = columnName;
		this.primary = primary;
		this.unique = unique;
		this.isModelId = isModelId;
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
		return isModelId;
	}

}
