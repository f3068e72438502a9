/*
 * Opens or creates the readings_db.db database at version 24 through Android's SQLiteOpenHelper,
 * which calls onCreate for a new database and onUpgrade when the stored version is lower. Creation
 * builds the table from every DailyReadingsContract column. An upgrade walks forward one version
 * at a time, and at each step ReadingsVersion2Util drops and rebuilds that table, which discards
 * any stored readings.
 */
package com.brinetia.dailyreadings2015.readings.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.droidlite.core.SQLiteColumn;
import com.brinetia.droidlite.utils.SQLiteTableDefinitionUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ReadingsSqliteHelper extends SQLiteOpenHelper {

    public static final String DB_NAME_PREFIX = "readings_db";

    /**
     * Raising this number makes existing installs run onUpgrade the next time the database is
     * opened.
     */
    public static final int DB_VERSION = 24;

    public ReadingsSqliteHelper(final Context context) {
        super(context, DB_NAME_PREFIX + ".db", null, DB_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        createAllTables(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        performUpgrade(db, oldVersion, newVersion);
    }

    private void createAllTables(final SQLiteDatabase db) {
        final SQLiteTableDefinitionUtil tableDefinitionUtil = new SQLiteTableDefinitionUtil();

        final List<SQLiteColumn> columns = new LinkedList<>(Arrays.asList(DailyReadingsContract.values()));
        final String createReadingsTableScript = tableDefinitionUtil.generateCreateTableScript(DailyReadingsContract.TABLE_NAME, columns);
        db.execSQL(createReadingsTableScript);
    }

    private void performUpgrade(final SQLiteDatabase db, final int oldVersionNumber, final int newVersionNumber) {
        int versionNumber = oldVersionNumber;

        // Steps one version at a time because versionNumber is read before the increment in the
        // argument list. For example, going from 22 to 24 calls (22, 23) and then (23, 24). Every
        // step recreates the table, so that upgrade rebuilds it twice.
        while (versionNumber < newVersionNumber) {
            performVersionUpgrade(db, versionNumber, ++versionNumber);
        }
    }

    private void performVersionUpgrade(final SQLiteDatabase db, final int oldVersionNumber, final int newVersionNumber) {
        // Only the target version is checked, and every target from 2 through 25 takes the same
        // path.
        switch (newVersionNumber) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                final ReadingsVersion2Util readingsVersion2Util = new ReadingsVersion2Util(db);
                readingsVersion2Util.executeUpdate();
                break;
        }
    }
}
