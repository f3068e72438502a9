/*
 * Wraps FeastSqliteUtil for the feast screens and services. initFeastsData seeds the feasts table
 * from the bundled JSON asset, and getAllFeast reads every row back. Seeding returns at once when
 * any row exists, so repeat calls add no duplicates. After a schema upgrade empties the table, the
 * next call loads the asset again.
 */
package com.brinetia.dailyreadings2015.feasts.so;

import android.content.Context;
import android.content.res.AssetManager;

import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.dailyreadings2015.commons.models.Feasts;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.core.json.JsonParseException;
import com.brinetia.dailyreadings2015.core.json.JsonParser;
import com.brinetia.dailyreadings2015.feasts.local.FeastSqliteUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class FeastsSo {

	private final static String FILENAME = "dates/feast_dates.json";
	
	private final Context context;
	public FeastsSo(Context context) {
		this.context = context;
	}
	
	public void initFeastsData() throws ApplicationException {
		FeastSqliteUtil feastdateSqliteUtil = new FeastSqliteUtil(context);
		long records = feastdateSqliteUtil.countAllRecords();
		if (records > 0) {
			return;
		}
		AssetManager assetManager = context.getAssets();
		StringBuilder stringBuilder = null;
		try {
			InputStream inputStream = assetManager.open(FILENAME);
			stringBuilder = new StringBuilder();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			// readLine drops line terminators, so the lines are concatenated with no separators
			// between them.
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line);
			}
			bufferedReader.close();
			String jsonString = stringBuilder.toString();
			JsonParser<Feasts> jsonParser = new JsonParser<Feasts>();
			// The asset is parsed into a Feasts wrapper, whose feast list is then inserted with a
			// single createList call.
			Feasts feastdates = jsonParser.convertFromJson(jsonString, Feasts.class);
			List<Feast> feastList = feastdates.getFeasts();
			feastdateSqliteUtil.createList(feastList);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
	}
	
	public List<Feast> getAllFeast() throws ApplicationException {
		FeastSqliteUtil feastdateSqliteUtil = new FeastSqliteUtil(context);
		return feastdateSqliteUtil.readAll();
	}
}
