/*
 * Maps Feast objects to and from rows of feasts_tbl for the generic CRUD base class. Models become
 * ContentValues keyed by contract column names, and cursor rows become Feasts. Each
 * getSQLiteOpenHelper call builds a new FeastSqliteHelper from the stored context, so the schema
 * creation and upgrade steps run through that helper.
 */
package com.brinetia.dailyreadings2015.feasts.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.droidlite.core.SQLiteColumn;
import com.brinetia.droidlite.core.SQLiteCrudBase;

import java.util.LinkedList;
import java.util.List;

public class FeastSqliteUtil extends SQLiteCrudBase<Feast> {
	
	private final Context context;

	public FeastSqliteUtil(Context context) {
		this.context = context;
	}

	@Override
	public ContentValues modelToContentValues(Feast feast) {
		// The _ID column is not put here, so its value comes from the database rather than from
		// the model.
		ContentValues contentValues = new ContentValues();
		
		String id = feast.getId();
		contentValues.put(FeastsContract.ID.getColumnName(), id);
		String feastDate = feast.getDate();
		contentValues.put(FeastsContract.FEAST_DATE.getColumnName(), feastDate);
		String name = feast.getName();
		contentValues.put(FeastsContract.FEAST_NAME.getColumnName(), name);
				
		return contentValues;
	}

	@Override
	public Feast cursorToModel(Cursor cursor) {
		String id = getStringValue(FeastsContract.ID, cursor);
		String feastDate = getStringValue(FeastsContract.FEAST_DATE, cursor);
		String name = getStringValue(FeastsContract.FEAST_NAME, cursor);
		
		return new Feast(id, feastDate, name);
	}

	@Override
	public SQLiteOpenHelper getSQLiteOpenHelper() {
		return new FeastSqliteHelper(context);
	}

	@Override
	public String getTableName() {
		return FeastsContract.TABLE_NAME;
	}

	@Override
	public List<? extends SQLiteColumn> getDefaultSelectableColumns() {
		// _ID is left out of the default selection, and cursorToModel reads exactly the three
		// columns listed here.
		List<FeastsContract> defaultColumnList = new LinkedList<FeastsContract>();
		defaultColumnList.add(FeastsContract.ID);
		defaultColumnList.add(FeastsContract.FEAST_NAME);
		defaultColumnList.add(FeastsContract.FEAST_DATE);
		return defaultColumnList;
	}

	@Override
	public String getModelPrimaryKeyValue(Feast model) {
		return model.getId();
	}

}
