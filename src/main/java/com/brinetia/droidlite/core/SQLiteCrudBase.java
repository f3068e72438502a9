/*
 * Gives subclasses counting, bulk insert, delete-all, lookup by id and full reads over one table,
 * built on the Android SQLite API. Subclasses supply the open helper, the table name, the column
 * list and the conversions between models and rows. The column list decides both the query
 * projection and which column read(key) searches. Each public method gets a helper, does its work
 * and closes the helper in a finally block, so no connection is held between calls.
 */
package com.brinetia.droidlite.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.droidlite.models.SQLiteOperationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes one table of models. Each call opens the subclass's helper and closes it again.
 */
public abstract class SQLiteCrudBase<Model> {

    public abstract ContentValues modelToContentValues(Model model);

    public abstract Model cursorToModel(Cursor cursor);

    public abstract SQLiteOpenHelper getSQLiteOpenHelper();

    public abstract String getTableName();

    public abstract List<? extends SQLiteColumn> getDefaultSelectableColumns();

    public abstract String getModelPrimaryKeyValue(Model model);

    public int countAllRecords() {
        SQLiteOpenHelper helper = getSQLiteOpenHelper();
        try {
            // queryNumEntries returns a long, and the cast to int keeps the value only while the
            // row count fits in an int.
            return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), getTableName());
        } finally {
            helper.close();
        }
    }

    public void deleteAll() {
        SQLiteOpenHelper helper = getSQLiteOpenHelper();
        try {
            helper.getWritableDatabase().delete(getTableName(), null, null);
        } finally {
            helper.close();
        }
    }

    /**
     * Inserts in one transaction. A row that breaks a constraint, such as a unique key already
     * stored, is skipped and not counted.
     */
    public SQLiteOperationResult createList(List<Model> models) {
        SQLiteOpenHelper helper = getSQLiteOpenHelper();
        SQLiteDatabase db = helper.getWritableDatabase();
        int inserted = 0;
        // All inserts share one transaction. If any call throws before setTransactionSuccessful,
        // endTransaction rolls back every insert made so far. For example, three models where the
        // second repeats a stored unique key give a result of 2, and an empty list commits nothing
        // and reports 0.
        db.beginTransaction();
        try {
            for (Model model : models) {
                if (db.insert(getTableName(), null, modelToContentValues(model)) != -1) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            helper.close();
        }
        return new SQLiteOperationResult(inserted);
    }

    /**
     * Looks the key up in the model id column. Returns null when no row has it.
     */
    public Model read(String key) {
        String modelIdColumn = null;
        // If more than one column is flagged as the model id, the last one in the list wins.
        for (SQLiteColumn column : getDefaultSelectableColumns()) {
            if (column.isModelId()) {
                modelIdColumn = column.getColumnName();
            }
        }
        // The key is bound as an argument rather than joined into the SQL text; when several rows
        // match, the first row the cursor returns is used.
        List<Model> models = query(modelIdColumn + " = ?", new String[]{key});
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * Returns a new list the caller may change.
     */
    public List<Model> readAll() {
        return query(null, null);
    }

    private List<Model> query(String selection, String[] selectionArgs) {
        // The projection follows the order of getDefaultSelectableColumns, and cursorToModel can
        // read only the columns named here.
        List<? extends SQLiteColumn> columns = getDefaultSelectableColumns();
        String[] columnNames = new String[columns.size()];
        for (int i = 0; i < columnNames.length; i++) {
            columnNames[i] = columns.get(i).getColumnName();
        }
        List<Model> models = new ArrayList<>();
        SQLiteOpenHelper helper = getSQLiteOpenHelper();
        // No ordering is requested, so rows come back in whatever order SQLite returns them.
        Cursor cursor = helper.getReadableDatabase().query(getTableName(), columnNames, selection,
                selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                models.add(cursorToModel(cursor));
            }
        } finally {
            cursor.close();
            helper.close();
        }
        return models;
    }

    public String getStringValue(SQLiteColumn column, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
        // cursor's projection; getIntValue behaves the same way.
        return cursor.getString(cursor.getColumnIndexOrThrow(column.getColumnName()));
    }

    public int getIntValue(SQLiteColumn column, Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column.getColumnName()));
    }
}
