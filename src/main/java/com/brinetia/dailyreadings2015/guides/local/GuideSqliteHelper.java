/*
 * Opens the guide database file named from DB_NAME_PREFIX plus ".db" at DB_VERSION. When the file
 * is first created, SQLiteOpenHelper calls onCreate, which builds the OT and NT tables from the
 * same GuidesContract column set through SQLiteTableDefinitionUtil. When DB_VERSION is raised,
 * onUpgrade walks from the old version to the new one a single step at a time, calling
 * performVersionUpgrade once per consecutive pair.
 */
package com.brinetia.dailyreadings2015.guides.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.droidlite.utils.SQLiteTableDefinitionUtil;

import java.util.Arrays;
import java.util.List;

public class GuideSqliteHelper extends SQLiteOpenHelper {

    public final static String DB_NAME_PREFIX = "guide_db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version and this value.
     */
    public static final int DB_VERSION = 1;

    //region Constructors
    // **************************************************************************************
    // Constructors
    // **************************************************************************************
    public GuideSqliteHelper(Context context) {
        super(context, DB_NAME_PREFIX + ".db", null, DB_VERSION);
    }
    //endregion

    //region Anonymous
    // **************************************************************************************
    // Anonymous
    // **************************************************************************************
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not yet exist.
        createAllTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        performUpgrade(db, oldVersion, newVersion);
    }
    //endregion

    //region Methods
    // **************************************************************************************
    // Methods
    // **************************************************************************************
    private void createAllTables(SQLiteDatabase db) {

        SQLiteTableDefinitionUtil sqLiteTableDefinitionUtil = new SQLiteTableDefinitionUtil();

        // Every GuidesContract constant, _ID included, becomes a column of the table.
        List<GuidesContract> columnList = Arrays.asList(GuidesContract.values());
        String createStatement = sqLiteTableDefinitionUtil.generateCreateTableScript(GuidesTable.OT.getTableName(), columnList);
        db.execSQL(createStatement);

        // The same column list is used for NT, so both tables share one schema.
        columnList = Arrays.asList(GuidesContract.values());
        createStatement = sqLiteTableDefinitionUtil.generateCreateTableScript(GuidesTable.NT.getTableName(), columnList);
        db.execSQL(createStatement);
    }

    private void performUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: old 1 and new 3 give the calls (1, 2) then (2, 3); when old is not below new,
        // no step runs.
        int current = oldVersion;
        while (current < newVersion) {
            int next = current + 1;
            performVersionUpgrade(db, current, next);
            current++;
        }
    }

    private void performVersionUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    //endregion
}
