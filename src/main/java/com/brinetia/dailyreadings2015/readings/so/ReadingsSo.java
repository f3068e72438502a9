/*
 * Loads the bundled readings spreadsheets into the local database and reads a day's reading back
 * by date. initializeData checks the row count, and when the count is below its threshold it
 * clears the table and inserts the rows parsed from the first sheet of each asset file under
 * readings. After each file it reports progress to an optional Callback. setCallback has to be
 * called before initializeData for any progress to be reported.
 */
package com.brinetia.dailyreadings2015.readings.so;

import android.content.Context;
import android.util.Log;

import com.di.excelsior.reader.XLSReader;
import com.brinetia.dailyreadings2015.commons.constants.LogTags;
import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.brinetia.dailyreadings2015.core.exception.ApplicationException;
import com.brinetia.dailyreadings2015.main.tasks.InitializationProgressEnum;
import com.brinetia.dailyreadings2015.readings.local.DailyReadingsSqliteUtil;
import com.brinetia.dailyreadings2015.readings.local.ReadingsSheetReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class ReadingsSo {

    private static final String LOG_TAG = LogTags.DAILY_READINGS.tag();

    private final Context context;
    private Callback callback;

    public ReadingsSo(final Context context) {
        this.context = context;
    }

    public void initializeData() {
        DailyReadingsSqliteUtil readingsSqliteUtil = new DailyReadingsSqliteUtil(context);
        int readingsCount = readingsSqliteUtil.countAllRecords();

        Log.d(LOG_TAG, "Readings Count : " + readingsCount);

        // A table at or above this count counts as loaded and is left alone. Any lower count,
        // including zero after an upgrade rebuilt the table, triggers a full reload.
        if (readingsCount >= 3227) {
            return;
        }

        InputStream is;
        // The table is emptied first so that rows from a partial earlier load are not mixed with
        // the new ones under the unique date column.
        readingsSqliteUtil.deleteAll();

        try {
            String[] files = context.getAssets().list("readings");
            Log.d(LOG_TAG, "Reading Month Count : " + files.length);
            // Progress rises by 3 for each file processed, reaching 12 after the fourth file. The
            // logged value is the one from before that file's increment.
            int totalIncrement = 3;
            Log.d(LOG_TAG, "Increment : " + totalIncrement);

            int progress = 0;

            for (String file : files) {
                is = context.getAssets().open("readings/" + file);
                Workbook workbook = new XLSReader(is).getWorkbook();

                // Only sheet 0 of each workbook is read. A null list adds no rows for that file,
                // but progress still advances.
                List<DailyReading> dailyReadings = new ReadingsSheetReader().readSheet(workbook, 0);
                if (dailyReadings != null) {
                    readingsSqliteUtil.createList(dailyReadings);
                }

                Log.d(LOG_TAG, "Progress : " + progress);

                if(callback != null) {
                    progress += totalIncrement;
                    callback.setProgress(progress);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public DailyReading getReadingByDate(final String date) throws ApplicationException {
        // Looks the reading up by its date, which DailyReadingsSqliteUtil returns as the model
        // key.
        return new DailyReadingsSqliteUtil(context).read(date);
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    /**
     * Pairs each month's name with its step in the initialization progress.
     */
    private enum MonthReadings {
        JANUARY("January", InitializationProgressEnum.READING_JAN),
        FEBRUARY("February", InitializationProgressEnum.READING_FEB),
        MARCH("March", InitializationProgressEnum.READING_MAR),
        APRIL("April", InitializationProgressEnum.READING_APR),
        MAY("May", InitializationProgressEnum.READING_MAY),
        JUNE("June", InitializationProgressEnum.READING_JUN),
        JULY("July", InitializationProgressEnum.READING_JUL),
        AUGUST("August", InitializationProgressEnum.READING_AUG),
        SEPTEMBER("September", InitializationProgressEnum.READING_SEP),
        OCTOBER("October", InitializationProgressEnum.READING_OCT),
        NOVEMBER("November", InitializationProgressEnum.READING_NOV),
        DECEMBER("December", InitializationProgressEnum.READING_DEC);

        private final String key;
        private final InitializationProgressEnum progressEnum;

        MonthReadings(final String key, final InitializationProgressEnum progressEnum) {
            this.key = key;
            this.progressEnum = progressEnum;
        }

        private String getKey() {
            return key;
        }

        public InitializationProgressEnum getProgressEnum() {
            return progressEnum;
        }
    }

    public interface Callback {
        void setProgress(final int progress);
    }
}
