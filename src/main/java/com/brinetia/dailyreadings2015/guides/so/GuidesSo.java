/*
 * Seeds two SQLite guide tables from bundled JSON assets the first time they are found empty, and
 * reads each table back as a sorted list. initData seeds the OT table and then the NT table. For
 * each table, initGuideData counts the existing rows, stops if there are any, and otherwise reads
 * the asset, parses it into a Guides object and bulk-inserts its entries. The read methods open a
 * fresh GuideSqliteUtil on every call. The only state shared between calls is the Context.
 */
package com.brinetia.dailyreadings2015.guides.so;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.brinetia.dailyreadings2015.commons.models.Guide;
import com.brinetia.dailyreadings2015.commons.models.Guides;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.core.json.JsonParseException;
import com.brinetia.dailyreadings2015.core.json.JsonParser;
import com.brinetia.dailyreadings2015.guides.local.GuideSqliteUtil;
import com.brinetia.dailyreadings2015.guides.local.GuidesTable;
import com.brinetia.droidlite.models.SQLiteOperationResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

public class GuidesSo {

    /**
     * Used both to open assets and to construct every GuideSqliteUtil.
     */
    private final Context context;

    public GuidesSo(Context context) {
        this.context = context;
    }

    /**
     * Initializes the Data
     */
    public void initData() {
        // IO and parse failures are caught inside initGuideData, so a failure while seeding OT
        // still lets the NT seeding run.
        initGuideData(GuidesTable.OT, "guides/ot_guide.json");
        initGuideData(GuidesTable.NT, "guides/nt_guide.json");
    }

    /**
     * Running this more than once is harmless because of the row-count check. IOException and
     * JsonParseException are only logged, so the caller cannot tell whether seeding succeeded.
     */
    public void initGuideData(GuidesTable table, String jsonFilePath) {
        Log.d("DR:GDS:", "Init Guide : " + table.getTableName());
        try {
            GuideSqliteUtil otGuideSqliteUtil = new GuideSqliteUtil(context, table);
            int recordCount = otGuideSqliteUtil.countAllRecords();
            Log.d("DR:GDS:", "Record Count : "
                    + recordCount);
            // Any existing row counts as already seeded. A table holding 3 rows gets nothing
            // inserted.
            if (recordCount > 0) return;

            AssetManager assetManager = context.getAssets();
            StringBuilder readTextBuilder = new StringBuilder();
            InputStream inputStream = assetManager.open(jsonFilePath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String lineString;
            // readLine drops line terminators, so the lines are joined with nothing between them.
            // This is harmless for JSON whose line breaks fall between tokens.
            while ((lineString = bufferedReader.readLine()) != null) {
                readTextBuilder.append(lineString);
            }
            bufferedReader.close();
            String jsonString = readTextBuilder.toString();
            JsonParser<Guides> guidesJsonParser = new JsonParser<>();
            Guides guides = guidesJsonParser.convertFromJson(jsonString, Guides.class);
            SQLiteOperationResult sqLiteOperationResult =
                    otGuideSqliteUtil.createList(guides.getGuides());
            // A null result is tolerated and only skips the log line.
            if (sqLiteOperationResult != null) {
                Log.d("DR:GDS:", "Record Added : "
                        + sqLiteOperationResult.getRecordsAffected());
            }
        } catch (IOException ioe) {
            Log.e("DR:GDS:", "IOException : " + ioe.getMessage());
            ioe.printStackTrace();
        } catch (JsonParseException jpe) {
            Log.e("DR:GDS:", "JSONParse : " + jpe.getMessage());
            jpe.printStackTrace();
        }
    }

    public List<Guide> getAllOtGuide() throws ApplicationException {
        GuideSqliteUtil otGuideSqliteUtil = new GuideSqliteUtil(context, GuidesTable.OT);
        List<Guide> guideList = otGuideSqliteUtil.readAll();
        // Sorts in place by Guide's natural ordering, so readAll must return a modifiable list.
        Collections.sort(guideList);
        return guideList;
    }

    public List<Guide> getAllNtGuide() throws ApplicationException {
        GuideSqliteUtil ntGuideSqliteUtil = new GuideSqliteUtil(context, GuidesTable.NT);
        List<Guide> guideList = ntGuideSqliteUtil.readAll();
        Collections.sort(guideList);
        return guideList;
    }
}
