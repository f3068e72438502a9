/*
 * Applies a schema upgrade by dropping feasts_tbl and creating it again from the current
 * FeastsContract columns. Afterwards the table matches the contract whatever its earlier shape,
 * and every stored row is gone.
 */
package com.brinetia.dailyreadings2015.feasts.local;

import android.database.sqlite.SQLiteDatabase;

import com.brinetia.droidlite.utils.SQLiteTableDefinitionUtil;

import java.util.Arrays;

public class FeastsVersion2Util {

	private static final String SPACE = " ";
	private static final String ADD_COLUMN = "ADD COLUMN";
	private static final String ALTER_TABLE = "ALTER TABLE";
	private static final String DOT = ".";
	private static final String END = ";";
	
	private final SQLiteDatabase sqLiteDatabase;
	
	public FeastsVersion2Util(SQLiteDatabase sqLiteDatabase) {
		this.sqLiteDatabase = sqLiteDatabase;
	}

	public void executeUpdate() {
		recreateFeastsTable();
	}
	
	private void recreateFeastsTable() {
		SQLiteTableDefinitionUtil feastsTableDefinitionUtil = new SQLiteTableDefinitionUtil();
		String dropTable = feastsTableDefinitionUtil.generateDropTableScript(FeastsContract.TABLE_NAME);
		// The drop runs before the create so that the new definition replaces the old table
		// instead of meeting an existing one.
		sqLiteDatabase.execSQL(dropTable);
		String createTable = feastsTableDefinitionUtil.generateCreateTableScript(FeastsContract.TABLE_NAME, Arrays.asList(FeastsContract.values()));
		sqLiteDatabase.execSQL(createTable);
	}
}
