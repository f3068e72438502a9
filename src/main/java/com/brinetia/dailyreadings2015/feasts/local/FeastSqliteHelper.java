/*
 * Opens feast_db.db at schema version 9. A fresh install builds the feasts table from every
 * FeastsContract column. An upgrade walks one version at a time through performVersionUpgrade.
 */
package com.brinetia.dailyreadings2015.feasts.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.droidlite.utils.SQLiteTableDefinitionUtil;

import java.util.Arrays;

public class FeastSqliteHelper extends SQLiteOpenHelper {

	public static final int DB_VERSION = 9;
	public static final String DB_NAME_PREFIX = "feast_db";
	
	public FeastSqliteHelper(Context context) {
		super(context, DB_NAME_PREFIX + ".db", null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createAllTables(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		performUpgrade(db, oldVersion, newVersion);
	}
	
	private void createAllTables(SQLiteDatabase db) {
		db.execSQL(new SQLiteTableDefinitionUtil().generateCreateTableScript(FeastsContract.TABLE_NAME, Arrays.asList(FeastsContract.values())));
	}
	
	private void performUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int version = oldVersion;
		// For example, oldVersion 3 and newVersion 9 give the calls (3,4), (4,5), and so on up to
		// (8,9), which is six steps.
		while (version < newVersion) {
			int oldVersionTemp = version;
			version++;
			performVersionUpgrade(db, oldVersionTemp, version);
		}
	}
	
	private void performVersionUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every target version from 2 to 9 drops and recreates the table, so a multi-version
		// upgrade recreates it once per step and discards the stored feasts each time.
		switch (newVersion) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			new FeastsVersion2Util(db).executeUpdate();
			break;
		}
	}
}
