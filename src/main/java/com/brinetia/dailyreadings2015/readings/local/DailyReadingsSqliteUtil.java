/*
 * Maps DailyReading models to and from rows of the daily readings table for the generic CRUD base
 * class, which gets the table name, database helper, column list and model key from these
 * overrides. Writing goes through modelToContentValues and reading through cursorToModel. Both
 * cover the same thirteen columns that getDefaultSelectableColumns lists, and _ID is in none of
 * them. A reading is identified by its date string, which is also the table's unique column.
 */
package com.brinetia.dailyreadings2015.readings.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.brinetia.droidlite.core.SQLiteColumn;
import com.brinetia.droidlite.core.SQLiteCrudBase;

import java.util.LinkedList;
import java.util.List;

import static com.brinetia.dailyreadings2015.readings.local.DailyReadingsContract.*;

public class DailyReadingsSqliteUtil extends SQLiteCrudBase<DailyReading> {

    /**
     * Kept so that each call to getSQLiteOpenHelper can build a helper for the same readings
     * database.
     */
    private final Context context;

    public DailyReadingsSqliteUtil(final Context context) {
        this.context = context;
    }

    @Override
    public ContentValues modelToContentValues(final DailyReading dailyReading) {
        final ContentValues cv = new ContentValues();
        String value;
        value = dailyReading.getDate();
        cv.put(DATE.getColumnName(), value);
        value = dailyReading.getDay();
        cv.put(DAY.getColumnName(), value);
        value = dailyReading.getFeast();
        cv.put(FEAST.getColumnName(), value);
        value = dailyReading.getFirstReadingTitle();
        cv.put(FIRST_READING_TITLE.getColumnName(), value);
        value = dailyReading.getFirstReadingText();
        cv.put(FIRST_READING_TEXT.getColumnName(), value);
        value = dailyReading.getPsalmResponse();
        cv.put(PSALM_RESPONSE.getColumnName(), value);
        value = dailyReading.getPsalmVerses();
        cv.put(PSALM_VERSES.getColumnName(), value);
        value = dailyReading.getSecondReadingTitle();
        cv.put(SECOND_READING_TITLE.getColumnName(), value);
        value = dailyReading.getSecondReadingText();
        cv.put(SECOND_READING_TEXT.getColumnName(), value);
        value = dailyReading.getAlleluiaTitle();
        cv.put(ALLELUIA_TITLE.getColumnName(), value);
        value = dailyReading.getAlleluiaVerse();
        cv.put(ALLELUIA_VERSE.getColumnName(), value);
        value = dailyReading.getGospelTitle();
        cv.put(GOSPEL_TITLE.getColumnName(), value);
        value = dailyReading.getGospelText();
        cv.put(GOSPEL_TEXT.getColumnName(), value);
        return cv;
    }

    @Override
    public DailyReading cursorToModel(final Cursor cursor) {
        String value;
        value = getStringValue(DATE, cursor);
        final String date = value;
        value = getStringValue(DAY, cursor);
        final String day = value;
        value = getStringValue(FEAST, cursor);
        final String feast = value;
        value = getStringValue(FIRST_READING_TITLE, cursor);
        final String firstReadingTitle = value;
        value = getStringValue(FIRST_READING_TEXT, cursor);
        final String firstReadingText = value;
        value = getStringValue(PSALM_RESPONSE, cursor);
        final String psalmResponse = value;
        value = getStringValue(PSALM_VERSES, cursor);
        final String psalmVerse = value;
        value = getStringValue(SECOND_READING_TITLE, cursor);
        final String secondReadingTitle = value;
        value = getStringValue(SECOND_READING_TEXT, cursor);
        final String secondReadingText = value;
        value = getStringValue(ALLELUIA_TITLE, cursor);
        final String alleluiaTitle = value;
        value = getStringValue(ALLELUIA_VERSE, cursor);
        final String alleluiaVerse = value;
        value = getStringValue(GOSPEL_TITLE, cursor);
        final String gospelTitle = value;
        value = getStringValue(GOSPEL_TEXT, cursor);
        final String gospelText = value;

        return new DailyReading(date, day, feast, firstReadingTitle, firstReadingText,
                psalmResponse, psalmVerse, secondReadingTitle, secondReadingText, alleluiaTitle,
                alleluiaVerse, gospelTitle, gospelText);
    }

    @Override
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return new ReadingsSqliteHelper(context);
    }

    @Override
    public List<? extends SQLiteColumn> getDefaultSelectableColumns() {
        final List<SQLiteColumn> columns = new LinkedList<>();
        columns.add(DATE);
        columns.add(DAY);
        columns.add(FEAST);
        columns.add(FIRST_READING_TITLE);
        columns.add(FIRST_READING_TEXT);
        columns.add(PSALM_RESPONSE);
        columns.add(PSALM_VERSES);
        columns.add(SECOND_READING_TITLE);
        columns.add(SECOND_READING_TEXT);
        columns.add(ALLELUIA_TITLE);
        columns.add(ALLELUIA_VERSE);
        columns.add(GOSPEL_TITLE);
        columns.add(GOSPEL_TEXT);

        return columns;
    }

    @Override
    public String getModelPrimaryKeyValue(final DailyReading model) {
        return model.getDate();
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
