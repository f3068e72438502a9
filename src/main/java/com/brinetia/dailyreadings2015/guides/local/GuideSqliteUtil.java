/*
 * Maps Guide models to and from rows of one guide table, chosen by the GuidesTable given at
 * construction. SQLiteCrudBase drives the work through these hooks: modelToContentValues for
 * writes, cursorToModel for reads, getSQLiteOpenHelper for the database, getTableName for the
 * target table, getDefaultSelectableColumns for the select list and getModelPrimaryKeyValue for
 * the key. The _ID column is neither written nor read here.
 */
package com.brinetia.dailyreadings2015.guides.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.dailyreadings2015.commons.models.Guide;
import com.brinetia.droidlite.core.SQLiteColumn;
import com.brinetia.droidlite.core.SQLiteCrudBase;

import java.util.LinkedList;
import java.util.List;

public class GuideSqliteUtil extends SQLiteCrudBase<Guide> {

    //region Constructors
    // **************************************************************************************
    // Constructors
    // **************************************************************************************
    private final Context context;
    /**
     * Lets one class serve both the OT and the NT table.
     */
    private final GuidesTable table;

    public GuideSqliteUtil(Context context, GuidesTable table) {
        super();
        this.context = context;
        this.table = table;
    }
    //endregion

    //region Anonymous
    // **************************************************************************************
    // Anonymous
    // **************************************************************************************
    @Override
    public ContentValues modelToContentValues(Guide model) {
        ContentValues cv = new ContentValues();

        // The id goes into the ID column, which GuidesContract declares as TEXT and unique.
        Integer id = model.getId();
        cv.put(GuidesContract.ID.getColumnName(), id);

        String bookName = model.getBookName();
        cv.put(GuidesContract.BOOK_NAME.getColumnName(), bookName);

        String abbrev = model.getAbbrev();
        cv.put(GuidesContract.ABBREV.getColumnName(), abbrev);

        String category = model.getCategory();
        cv.put(GuidesContract.CATEGORY.getColumnName(), category);

        return cv;
    }

    @Override
    public Guide cursorToModel(Cursor c) {

        // Values are looked up by column through the base class helpers, so the cursor must
        // contain each column named here.
        Integer id = getIntValue(GuidesContract.ID, c);

        String bookName = getStringValue(GuidesContract.BOOK_NAME, c);

        String abbrev = getStringValue(GuidesContract.ABBREV, c);

        String category = getStringValue(GuidesContract.CATEGORY, c);

        // The constructor order is id, book name, abbreviation, category.
        Guide model = new Guide(id, bookName, abbrev, category);

        return model;
    }

    @Override
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        // A new helper is built on every call, all opening the same database file.
        return new GuideSqliteHelper(context);
    }

    @Override
    public String getTableName() {
        return table.getTableName();
    }

    @Override
    public List<? extends SQLiteColumn> getDefaultSelectableColumns() {

        // These are exactly the four columns cursorToModel reads; _ID is left out.
        List<SQLiteColumn> result = new LinkedList<>();

        result.add(GuidesContract.ID);
        result.add(GuidesContract.BOOK_NAME);
        result.add(GuidesContract.ABBREV);
        result.add(GuidesContract.CATEGORY);

        return result;
    }

    @Override
    public String getModelPrimaryKeyValue(Guide model) {
        // A null id turns into the string "null".
        return String.valueOf(model.getId());
    }
    //endregion
}
