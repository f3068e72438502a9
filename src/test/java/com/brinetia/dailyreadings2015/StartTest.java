/*
 * Launches the splash activity as a device would and checks that the first-run load filled the
 * readings, guide and feast databases. It then checks that the splash starts HomeActivity and
 * finishes itself. Last, it builds the home screen from that intent and prints its title, plus
 * either the latest toast or every visible text in the content frame.
 */
package com.brinetia.dailyreadings2015;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinetia.dailyreadings2015.feasts.local.FeastSqliteUtil;
import com.brinetia.dailyreadings2015.guides.local.GuideSqliteUtil;
import com.brinetia.dailyreadings2015.guides.local.GuidesTable;
import com.brinetia.dailyreadings2015.main.view.HomeActivity;
import com.brinetia.dailyreadings2015.main.view.SplashActivity;
import com.brinetia.dailyreadings2015.readings.local.DailyReadingsSqliteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, and the README's start command: launches the app as a device would and prints the home
 * screen once the first-run load is done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void runTasksInline() {
        // Makes each AsyncTask run on the calling thread, so the load finishes inside setup() and
        // the counts below can be read straight after it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void launcherLoadsTheDataThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Seven days in the two bundled workbooks, the whole Bible and a dozen feasts.
        assertEquals(7, new DailyReadingsSqliteUtil(splash).countAllRecords());
        // The two guide tables are separate stores, one for each testament.
        assertEquals(46, new GuideSqliteUtil(splash, GuidesTable.OT).countAllRecords());
        assertEquals(27, new GuideSqliteUtil(splash, GuidesTable.NT).countAllRecords());
        assertEquals(12, new FeastSqliteUtil(splash).countAllRecords());

        // Uses the very intent the splash started, so HomeActivity gets the extras the splash put
        // there.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast takes the place of the content printout; when none was shown, the frame's texts
        // are printed instead.
        if (toast != null) {
            System.out.println("Toast: " + toast);
        } else {
            printTexts(home.findViewById(R.id.homeActivity_content_frameLayout));
        }
    }

    /**
     * Walks the view tree depth first and prints texts in child order. Buttons are skipped even
     * though Button extends TextView, and so are hidden views.
     */
    private static void printTexts(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && !(view instanceof Button) && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
    }
}
