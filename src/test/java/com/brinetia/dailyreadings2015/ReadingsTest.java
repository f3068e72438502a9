/*
 * Robolectric tests that build HomeActivity and check its readings screen: today's stored reading,
 * the toast shown when there is none, moving through the calendar to another day and back, and
 * reading a section aloud with text to speech. Each test seeds the database first, then builds the
 * activity and idles the main looper before it looks up the fragment in the content frame, so
 * pending fragment transactions have run. Async tasks are made to run inline before each test, and
 * ScreensTest shares the static helpers here.
 */
package com.brinetia.dailyreadings2015;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Menu;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.brinetia.dailyreadings2015.commons.models.DateTimeZone;
import com.brinetia.dailyreadings2015.commons.util.DateUtil;
import com.brinetia.dailyreadings2015.main.view.HomeActivity;
import com.brinetia.dailyreadings2015.readings.local.DailyReadingsSqliteUtil;
import com.brinetia.dailyreadings2015.readings.so.ReadingsSo;
import com.brinetia.dailyreadings2015.readings.view.ReadingsCalendarFragment;
import com.brinetia.dailyreadings2015.readings.view.ReadingsDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Today's reading, the calendar and read aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {

    @Before
    public void runTasksInline() {
        // Running AsyncTask work on the calling thread means data loads have finished by the time
        // setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void storeTodaysReading() {
        // The date is built in the same MM-dd-yyyy form that readings are keyed by, so
        // HomeActivity finds this row as today's.
        Date now = new Date();
        String today = DateUtil.extractMonthString(now, 1) + "-" + DateUtil.extractDayString(now)
                + "-" + DateUtil.extractYearString(now);
        // The arguments follow DailyReading's constructor order. The two empty values leave the
        // day without a second reading, and the first reading's text holds a literal backslash-n
        // that the screen shows as a line break.
        DailyReading reading = new DailyReading(today, "Friday", "A test feast", "Book 1:1",
                "First line\\nSecond line", "Praise the Lord.", "Verse one", "", "",
                "Alleluia", "Verse", "Gospel 2:2", "Gospel text");
        new DailyReadingsSqliteUtil(RuntimeEnvironment.getApplication())
                .createList(Collections.singletonList(reading));
    }

    static Fragment content(HomeActivity home) {
        shadowOf(getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.homeActivity_content_frameLayout);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTodaysReading() {
        storeTodaysReading();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        View view = content(home).getView();
        assertEquals("Today's Reading", home.getSupportActionBar().getTitle());
        // The title line joins the section heading and the citation with a newline.
        assertEquals("FIRST READING\nBook 1:1", text(view, R.id.readingsDetailsFragment_frTitle_textView));
        assertEquals("First line\nSecond line", text(view, R.id.readingsDetailsFragment_frText_textView));
        assertEquals(View.VISIBLE, view.findViewById(R.id.readingsDetailsFragment_playFr_button).getVisibility());
        // no second reading that day: its section stays hidden
        assertEquals(View.GONE, view.findViewById(R.id.readingsDetailsFragment_srTitle_textView).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.readingsDetailsFragment_playSrText_button).getVisibility());
        // A reading was found, so no not-available toast has been shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateHelpersCountMonthsFromOneAndMarkNoonAndMidnight() {
        // The month comes back as two digits counting from one, and the 12-hour text shows hour 12
        // as PM and hour 0 as 12 AM.
        assertEquals("03", DateTimeZone.adjustTimeZoneZero(new DateTimeZone("20150314", "0930", "8")).getMonthDate());
        assertEquals("12:00 PM", DateUtil.convertTimeToString(12, 0, false));
        assertEquals("12:05 AM", DateUtil.convertTimeToString(0, 5, false));
    }

    @Test
    public void aDateWithoutReadingShowsTheToast() {
        // Nothing is stored in this test, so the lookup for today finds no reading.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(getMainLooper()).idle();

        assertEquals("Daily Reading for this date is not yet available. Please come back later.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarOpensThePickedDayAndBackReturns() {
        // Loading the bundled data puts a reading in the table for the day picked below.
        new ReadingsSo(RuntimeEnvironment.getApplication()).initializeData();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The details fragment handles the calendar menu item by swapping the calendar into the
        // content frame.
        content(home).onOptionsItemSelected(new RoboMenuItem(R.id.readingsDetails_calendar_menu));
        Fragment calendar = content(home);
        assertTrue(calendar instanceof ReadingsCalendarFragment);
        assertEquals("Daily Readings", home.getSupportActionBar().getTitle());

        CalendarView calendarView = (CalendarView) calendar.getView();
        // No day is tapped on the widget. Instead, the listener that ReadingsCalendarFragment set
        // is taken from the view's internal delegate by reflection and called directly.
        Object delegate = ReflectionHelpers.getField(calendarView, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // Month 11 is zero-based December, so the picked day is 12-20-2026.
        listener.onSelectedDayChange(calendarView, 2026, 11, 20);

        Fragment details = content(home);
        assertTrue(details instanceof ReadingsDetailsFragment);
        assertEquals("12-20-2026", text(details.getView(), R.id.readingsDetailsFragment_date_textView));
        assertEquals("SECOND READING\nRomans 1:1-7", text(details.getView(), R.id.readingsDetailsFragment_srTitle_textView));
        // the reading on top hides the calendar and takes the taps on its empty areas
        assertEquals(PixelFormat.OPAQUE, details.getView().getBackground().getOpacity());
        assertTrue(details.getView().isClickable());

        // Back returns to the calendar, which shows the details were added on the back stack.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(content(home) instanceof ReadingsCalendarFragment);
    }

    private static void confirmLatestDialog() {
        // The first idle lets the confirmation dialog show, and the second lets work posted by the
        // positive button's click run.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void playSpeaksTheSectionAtTheSetSpeedAndShowsStopWhileReading() {
        // A read_speed of 1.5 is expected to reach the engine as rate 150, which is the speed
        // times 100.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("read_speed", "1.5").commit();
        storeTodaysReading();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment details = content(home);

        details.getView().findViewById(R.id.readingsDetailsFragment_playFr_button).performClick();
        confirmLatestDialog();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires onInit with SUCCESS itself, which lets the section be spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals("First line\nSecond line", shadowOf(tts).getLastSpokenText());
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(150, params.getInt("rate"));

        // The options menu is built by hand and passed to the fragment's menu callbacks, so their
        // visibility rules can be checked between speech events.
        Menu menu = new MenuBuilder(home);
        details.onCreateOptionsMenu(menu, home.getMenuInflater());
        UtteranceProgressListener progress = shadowOf(tts).getUtteranceProgressListener();
        // Calling onStart and then onDone mimics the engine beginning and finishing the utterance.
        // The stop item shows only between the two calls, while the calendar item stays visible.
        progress.onStart("DailyReadingsA");
        details.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.readingsDetails_stop_menu).isVisible());
        assertTrue(menu.findItem(R.id.readingsDetails_calendar_menu).isVisible());
        progress.onDone("DailyReadingsA");
        details.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.readingsDetails_stop_menu).isVisible());
    }

    @Test
    public void withoutAnEngineTheErrorDialogShows() {
        storeTodaysReading();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        content(home).getView().findViewById(R.id.readingsDetailsFragment_playGospelText_button).performClick();
        confirmLatestDialog();
        // An ERROR from initialization is expected to end in the error dialog rather than in
        // speech.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        shadowOf(getMainLooper()).idle();

        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Unable To Read Text As Audio", text(error.getWindow().getDecorView(), R.id.confirmationDialog_title_textView));
    }
}
