/*
 * Exercises the droidlite SQLite helpers through the feast table, and the alarm-driven daily feast
 * notification. It also checks what happens when an old database is found. Each AsyncTask runs on
 * the calling thread, so a SplashActivity setup finishes its data load before the asserts. Both
 * notification tests use runScheduledService, which runs one pass of DailyFeastNotificationService
 * and returns the notification manager to inspect. The upgrade test first writes version-1
 * databases by hand, then shows that they open empty and that the next start fills them again.
 */
package com.brinetia.dailyreadings2015;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.brinetia.dailyreadings2015.commons.constants.Notifications;
import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.dailyreadings2015.commons.util.DateFormatEnum;
import com.brinetia.dailyreadings2015.commons.util.DateFormatter;
import com.brinetia.dailyreadings2015.feasts.local.FeastSqliteHelper;
import com.brinetia.dailyreadings2015.feasts.local.FeastSqliteUtil;
import com.brinetia.dailyreadings2015.feasts.services.DailyFeastNotificationService;
import com.brinetia.dailyreadings2015.main.view.SettingsPreferenceFragment;
import com.brinetia.dailyreadings2015.main.view.SplashActivity;
import com.brinetia.dailyreadings2015.readings.local.DailyReadingsSqliteUtil;
import com.brinetia.dailyreadings2015.readings.local.ReadingsSqliteHelper;
import com.brinetia.droidlite.models.SQLiteOperationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The droidlite rules, the daily feast notification and database upgrades.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Without this the splash load and the service's work would stay queued, and the counts
        // read afterwards would be stale.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void crudCountsSkipsADuplicateKeyAndReadsNullForAMissingOne() {
        FeastSqliteUtil feasts = new FeastSqliteUtil(context);
        // Three feasts go in, but two share a date key. Only two rows are written, and the first
        // one wins: its name stays "First", not "Again".
        SQLiteOperationResult result = feasts.createList(Arrays.asList(new Feast("2027-01-01", "Jan 1", "First"),
                new Feast("2027-01-02", "Jan 2", "Second"), new Feast("2027-01-01", "Jan 1", "Again")));

        assertEquals(2, result.getRecordsAffected());
        assertEquals(2, feasts.countAllRecords());
        assertEquals("First", feasts.read("2027-01-01").getName());
        // A key that was never stored reads back as null, not as an empty Feast.
        assertNull(feasts.read("2027-12-31"));
        feasts.deleteAll();
        assertEquals(0, feasts.countAllRecords());
    }

    /**
     * Creates the intent service and calls handleIntent directly, so its work runs on this thread.
     * It returns the notification manager whose shadow holds whatever the service posted.
     */
    private NotificationManager runScheduledService(Intent intent) {
        Robolectric.buildIntentService(DailyFeastNotificationService.class, intent).create().handleIntent();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void afterTheLoadTheScheduledServiceNotifiesTodaysFeast() {
        // Starting the splash both loads the bundled data and schedules the repeating alarm
        // checked below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(SettingsPreferenceFragment.FREQUENCY_DELAY, alarm.getIntervalMs());
        // The alarm's pending intent is the one that starts the notification service, so the test
        // reuses it to run the service exactly as the alarm would.
        Intent serviceIntent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyFeastNotificationService.class.getName(), serviceIntent.getComponent().getClassName());

        // Today is formatted the way feast keys are stored, so the service can find the feast by
        // this string.
        String today = DateFormatter.formatDateTime(System.currentTimeMillis(), DateFormatEnum.FEAST_DATE_FORMAT);
        FeastSqliteUtil feasts = new FeastSqliteUtil(context);
        // a bundled feast may already hold today's date, and then its name is expected
        feasts.createList(Collections.singletonList(new Feast(today, "Today", "Feast of the Test")));
        Notification notification = shadowOf(runScheduledService(serviceIntent))
                .getNotification(Notifications.EVENT_TODAY_NOTIFICATION);

        // The expected text is read back from the table rather than taken from the feast inserted
        // above. On a duplicate key the bundled feast is kept, so its name is the one the service
        // shows.
        assertEquals(feasts.read(today).getName(), notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void noFeastTodayPostsNothing() {
        // The only stored feast lies far in the past, so no feast matches today and the service
        // must post nothing at all.
        new FeastSqliteUtil(context).createList(Collections.singletonList(new Feast("2000-01-01", "Long ago", "Old Feast")));

        assertTrue(shadowOf(runScheduledService(new Intent(context, DailyFeastNotificationService.class)))
                .getAllNotifications().isEmpty());
    }

    /**
     * Writes a version-1 database with a table that has only an unrelated column and one row. The
     * helpers must treat it as outdated.
     */
    private void createOldDatabase(String name, String table) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        db.execSQL("CREATE TABLE " + table + " (old_column TEXT);");
        db.execSQL("INSERT INTO " + table + " VALUES ('stale');");
        db.setVersion(1);
        db.close();
    }

    @Test
    public void olderDatabasesAreRecreatedAndTheNextStartRefillsThem() {
        // The databases directory may not exist yet in a fresh test environment. Opening a
        // database directly, without a helper, needs it to exist.
        context.getDatabasePath("x").getParentFile().mkdirs();
        createOldDatabase(ReadingsSqliteHelper.DB_NAME_PREFIX + ".db", "daily_readings_tbl");
        createOldDatabase(FeastSqliteHelper.DB_NAME_PREFIX + ".db", "feasts_tbl");

        // Counting opens the helpers, which find version 1. Both counts are zero, so the old table
        // and its stale row are gone rather than carried over.
        assertEquals(0, new DailyReadingsSqliteUtil(context).countAllRecords());
        assertEquals(0, new FeastSqliteUtil(context).countAllRecords());

        // A fresh start sees empty tables and reloads the bundled readings and feasts, bringing
        // back the counts seen on a first run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(7, new DailyReadingsSqliteUtil(context).countAllRecords());
        assertEquals(12, new FeastSqliteUtil(context).countAllRecords());
        assertEquals("Nativity of the Lord", new FeastSqliteUtil(context).read("2026-12-25").getName());
    }
}
